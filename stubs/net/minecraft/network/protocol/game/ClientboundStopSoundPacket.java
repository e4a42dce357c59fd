// Stand-in for Minecraft 1.20.1 (not the real game): tells a client to stop a sound (or all sounds) of a category.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public record ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) implements Packet<ClientGamePacketListener> {
	@Override
	public String toString() {
		return "StopSound " + (name == null ? "all" : name) + " in " + (source == null ? "all" : source.getName());
	}
}
