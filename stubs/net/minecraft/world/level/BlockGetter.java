// Stand-in for Minecraft 1.20.1 (not the real game): reads blocks, and casts rays through them.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
	BlockState m_8055_(BlockPos pos);

	default FluidState getFluidState(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	// Walks the segment in small steps and returns the first block (or fluid) whose shape it enters.
	default BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.getFrom(), to = context.getTo();
		Vec3 delta = to.m_82546_(from);
		// Unlike Minecraft's exact block-by-block traversal, this samples eight points per block
		// of length, so a 10-block ray tests 81 points 0.125 apart and can skip thinner shapes.
		int steps = Math.max(1, (int) Math.ceil(delta.length() * 8));
		for (int i = 0; i <= steps; i++) {
			Vec3 p = from.m_82549_(delta.m_82490_((double) i / steps));
			BlockPos pos = BlockPos.containing(p);
			BlockState state = m_8055_(pos);
			Vec3 local = p.subtract(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
			boolean hit = context.isFluidHit(state.m_60819_()) || context.getBlockShape(state, this, pos).toAabbs().stream().anyMatch(b -> b.contains(local));
			if (hit) {
				AABB cell = new AABB(pos);
				Vec3 entry = cell.clip(from, to).orElse(p);
				return new BlockHitResult(entry, nearestFace(entry, pos), pos, false);
			}
		}
		return BlockHitResult.miss(to, nearestFace(to, BlockPos.containing(to)), BlockPos.containing(to));
	}

	private static Direction nearestFace(Vec3 p, BlockPos pos) {
		double x = p.f_82479_ - pos.m_123341_(), y = p.f_82480_ - pos.m_123342_(), z = p.f_82481_ - pos.m_123343_();
		double[] dist = { y, 1 - y, z, 1 - z, x, 1 - x };
		int best = 0;
		for (int i = 1; i < 6; i++)
			if (dist[i] < dist[best])
				best = i;
		return Direction.values()[best];
	}
}
