/*
 * Used by PortaloreBlock: a Level accessor gets ThemotlandsPortalBlock.portalSpawn one block above
 * x, y, z; any other accessor does nothing.
 */
package net.mcreator.motball.procedures;

import net.mcreator.motball.block.ThemotlandsPortalBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PortaloreRedstoneOnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof Level _level)
			ThemotlandsPortalBlock.portalSpawn(_level, BlockPos.m_274561_(x, y + 1, z));
	}
}
