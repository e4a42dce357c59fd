// Stand-in for Minecraft 1.20.1 (not the real game): what the mod may do with a level (read, write, difficulty, fluid ticks).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
	Difficulty m_46791_();

	void scheduleTick(BlockPos pos, Fluid fluid, int delay);
}
