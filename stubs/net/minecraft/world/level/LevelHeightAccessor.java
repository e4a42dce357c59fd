// Stand-in for Minecraft 1.20.1 (not the real game): the vertical limits of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	int getMaxBuildHeight();
}
