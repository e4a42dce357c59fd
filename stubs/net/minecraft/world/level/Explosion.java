// Stand-in for Minecraft 1.20.1 (not the real game): an explosion that hurts and pushes entities in range and may break weak blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
	private final Level level;
	private final Entity source;
	private final Vec3 center;
	private final float radius;
	private final boolean breaksBlocks;

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean breaksBlocks) {
		this.level = level;
		this.source = source;
		this.center = new Vec3(x, y, z);
		this.radius = radius;
		this.breaksBlocks = breaksBlocks;
	}

	/**
	 * Unlike Minecraft, this one call does everything: no rays are cast, so walls neither shield
	 * entities nor absorb the blast; blocks break by a distance test over a cube, drop nothing,
	 * and a summary is printed.
	 */
	public void explode() {
		double reach = radius * 2.0;
		int hurt = 0;
		for (Entity e : level.getEntities(source, new AABB(center, center).inflate(reach + 1, reach + 1, reach + 1), e -> true)) {
			double dist = Math.sqrt(e.m_20182_().m_82557_(center)) / reach;
			if (dist > 1)
				continue;
			double impact = 1 - dist;
			if (e.m_6469_(level.m_269111_().m_269036_(source, source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1)))
				hurt++;
			Vec3 push = new Vec3(e.m_20185_() - center.f_82479_, e.m_20188_() - center.f_82480_, e.m_20189_() - center.f_82481_).m_82541_();
			e.m_20256_(e.m_20184_().m_82549_(push.m_82490_(impact)));
		}
		List<BlockPos> broken = new ArrayList<>();
		if (breaksBlocks) {
			int r = Mth.m_14165_(radius);
			BlockPos c = BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_);
			for (BlockPos pos : BlockPos.m_121940_(c.offset(-r, -r, -r), c.offset(r, r, r))) {
				BlockState state = level.m_8055_(pos);
				double dist = Math.sqrt(pos.getCenter().m_82557_(center));
				if (!state.m_60795_() && state.m_60819_().m_76178_() && state.getBlock().m_7325_() >= 0
						&& radius * (1 - dist / radius) * 1.3 > (state.getBlock().m_7325_() + 0.3) * 0.3)
					broken.add(pos.immutable());
			}
			for (BlockPos pos : broken)
				level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		}
		System.out.printf("Explosion of power %.1f at %.1f %.1f %.1f: %d entities hurt, %d blocks broken%n", radius, center.f_82479_, center.f_82480_, center.f_82481_, hurt,
				broken.size());
	}
}
