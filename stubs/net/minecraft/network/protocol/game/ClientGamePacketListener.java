// Stand-in for Minecraft 1.20.1 (not the real game): the client side receiver of game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
