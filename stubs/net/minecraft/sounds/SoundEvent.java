// Stand-in for Minecraft 1.20.1 (not the real game): a sound, named by its id, heard within its range.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
	private final ResourceLocation location;
	private final float range;

	private SoundEvent(ResourceLocation location, float range) {
		this.location = location;
		this.range = range;
	}

	public static SoundEvent m_262824_(ResourceLocation location) {
		return new SoundEvent(location, 16f);
	}

	public static SoundEvent m_262856_(ResourceLocation location, float range) {
		return new SoundEvent(location, range);
	}

	public ResourceLocation m_11660_() {
		return location;
	}

	public float getRange(float volume) {
		return volume > 1 ? volume * range : range;
	}

	@Override
	public String toString() {
		return location.toString();
	}
}
