// Stand-in for Minecraft 1.20.1 (not the real game): how a block counts for walking mobs.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
	WALKABLE
}
