// Stand-in for Minecraft 1.20.1 (not the real game): the sounds of a block (break, step, place, hit, fall).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
	public static final SoundType f_279557_ = of("intentionally_empty");
	public static final SoundType f_56736_ = of("wood");
	public static final SoundType f_56739_ = of("gravel");
	public static final SoundType f_56740_ = of("grass");
	public static final SoundType f_56742_ = of("stone");
	public static final SoundType f_56743_ = of("metal");
	public static final SoundType f_56744_ = of("glass");
	public static final SoundType f_154681_ = of("powder_snow");
	public static final SoundType SLIME_BLOCK = of("slime_block");
	private final float volume;
	private final float pitch;
	private final SoundEvent stepSound, placeSound;

	/**
	 * Break, hit and fall sounds are discarded here; Minecraft keeps all five, each with a getter.
	 */
	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
	}

	private static SoundType of(String name) {
		String b = "block." + name + ".";
		return new SoundType(1f, 1f, SoundEvents.register(b + "break"), SoundEvents.register(b + "step"), SoundEvents.register(b + "place"), SoundEvents.register(b + "hit"),
				SoundEvents.register(b + "fall"));
	}

	public float getVolume() {
		return volume;
	}

	public float getPitch() {
		return pitch;
	}

	public SoundEvent getStepSound() {
		return stepSound;
	}

	public SoundEvent getPlaceSound() {
		return placeSound;
	}
}
