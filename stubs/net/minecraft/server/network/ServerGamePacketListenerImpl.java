// Stand-in for Minecraft 1.20.1 (not the real game): a player's connection; each packet sent is printed.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public void m_9829_(Packet<?> packet) {
		System.out.println("Packet to " + player + ": " + packet);
	}
}
