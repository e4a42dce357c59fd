// Stand-in for Minecraft 1.20.1 (not the real game): the creature kind that some effects and enchantments look at.
package net.minecraft.world.entity;

public class MobType {
	/**
	 * Only one kind here, unlike Minecraft's several.
	 */
	public static final MobType f_21640_ = new MobType();
}
