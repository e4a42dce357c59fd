// Stand-in for Minecraft 1.20.1 (not the real game): which blocks count as the top of a column.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	public enum Types {
		WORLD_SURFACE(s -> !s.m_60795_()), OCEAN_FLOOR(BlockState::m_280296_), MOTION_BLOCKING(s -> s.m_280296_() || !s.m_60819_().m_76178_()),
		MOTION_BLOCKING_NO_LEAVES(s -> (s.m_280296_() || !s.m_60819_().m_76178_()) && !(s.getBlock() instanceof LeavesBlock));

		private final Predicate<BlockState> opaque;

		Types(Predicate<BlockState> opaque) {
			this.opaque = opaque;
		}

		public boolean isOpaque(BlockState state) {
			return opaque.test(state);
		}
	}
}
