// Stand-in for Minecraft 1.20.1 (not the real game): redstone power read from the blocks around a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public interface SignalGetter extends BlockGetter {
	default int getSignal(BlockPos pos, Direction direction) {
		BlockState state = m_8055_(pos);
		return state.getBlock().getSignal(state, this, pos, direction);
	}

	default int m_277086_(BlockPos pos) {
		int best = 0;
		for (Direction d : Direction.values())
			best = Math.max(best, getSignal(pos.m_121945_(d), d));
		return best;
	}
}
