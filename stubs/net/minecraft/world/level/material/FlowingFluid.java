// Stand-in for Minecraft 1.20.1 (not the real game): a fluid with a source and flowing form that spreads down and sideways each scheduled tick.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
	public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
	public static final IntegerProperty f_75948_ = BlockStateProperties.LEVEL_FLOWING;
	private static final Direction[] SIDES = { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST };

	@Override
	protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
		builder.m_61104_(FALLING);
	}

	public abstract Fluid getFlowing();

	public abstract Fluid getSource();

	protected abstract int getDropOff(LevelReader level);

	public boolean isSame(Fluid other) {
		return other == getSource() || other == getFlowing();
	}

	public FluidState getFlowing(int amount, boolean falling) {
		return getFlowing().defaultFluidState().m_61124_(f_75948_, amount).m_61124_(FALLING, falling);
	}

	public FluidState getSource(boolean falling) {
		return getSource().defaultFluidState().m_61124_(FALLING, falling);
	}

	// The LiquidBlock level for a fluid state: 0 source, 1..7 flowing, 8+ falling.
	public static int getLegacyLevel(FluidState state) {
		if (state.isSource())
			return 0;
		return 8 - Math.min(state.getAmount(), 8) + (state.m_61143_(FALLING) ? 8 : 0);
	}

	// What this spot should hold, judged from its neighbours: fed from above, or one step lower than the best side.
	private FluidState expected(Level level, BlockPos pos) {
		if (isSame(level.getFluidState(pos.m_7494_()).getType()))
			return getFlowing(8, true);
		int best = 0;
		for (Direction d : SIDES) {
			FluidState side = level.getFluidState(pos.m_121945_(d));
			if (isSame(side.getType()))
				best = Math.max(best, side.getAmount());
		}
		int amount = best - getDropOff(level);
		return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
	}

	private boolean canFlowInto(Level level, BlockPos pos, FluidState incoming) {
		BlockState there = level.m_8055_(pos);
		FluidState fluid = there.m_60819_();
		if (isSame(fluid.getType()))
			return !fluid.isSource() && fluid.getAmount() < incoming.getAmount();
		return there.m_247087_() && fluid.m_76178_();
	}

	/**
	 * Unlike Minecraft, this stub never turns flowing fluid into a new source when it sits between
	 * sources. It also spreads sideways to every open side, whereas Minecraft sends the flow only
	 * toward the nearest drop when one is within reach.
	 */
	@Override
	public void tick(Level level, BlockPos pos, FluidState state) {
		if (!state.isSource()) {
			FluidState now = expected(level, pos);
			if (!now.equals(state)) {
				level.m_7731_(pos, now.m_76178_() ? Blocks.f_50016_.m_49966_() : now.createLegacyBlock(), 3);
				return;
			}
		}
		BlockPos below = pos.m_7495_();
		FluidState down = getFlowing(8, true);
		if (canFlowInto(level, below, down)) {
			level.m_7731_(below, down.createLegacyBlock(), 3);
			return;
		}
		int amount = (state.isSource() ? 8 : state.getAmount()) - getDropOff(level);
		if (amount <= 0)
			return;
		FluidState sideways = getFlowing(amount, false);
		for (Direction d : SIDES)
			if (canFlowInto(level, pos.m_121945_(d), sideways))
				level.m_7731_(pos.m_121945_(d), sideways.createLegacyBlock(), 3);
	}
}
