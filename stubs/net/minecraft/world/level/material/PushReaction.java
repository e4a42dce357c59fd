// Stand-in for Minecraft 1.20.1 (not the real game): what a piston does to a block.
package net.minecraft.world.level.material;

/**
 * Minecraft's enum also has BLOCK, IGNORE and PUSH_ONLY.
 */
public enum PushReaction {
	NORMAL, DESTROY;
}
