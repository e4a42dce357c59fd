// Stand-in for Minecraft 1.20.1 (not the real game): tells a client to play a sound at a place.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed)
		implements Packet<ClientGamePacketListener> {
	@Override
	public String toString() {
		return String.format("Sound %s (%s) at %.1f %.1f %.1f", sound.value(), source.getName(), x, y, z);
	}
}
