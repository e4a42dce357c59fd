// Stand-in for Minecraft 1.20.1 (not the real game): why a mob is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
	/**
	 * Only two of Minecraft's spawn reasons.
	 */
	NATURAL, COMMAND
}
