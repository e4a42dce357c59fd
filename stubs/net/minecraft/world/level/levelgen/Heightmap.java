// Stand-in for Minecraft 1.20.1 (not the real game): the heightmap kinds (which blocks count as the top of a column).
package net.minecraft.world.level.levelgen;

public class Heightmap {
	/**
	 * Only one kind exists here; Minecraft's Types has five more, such as WORLD_SURFACE.
	 */
	public enum Types {
		MOTION_BLOCKING_NO_LEAVES
	}
}
