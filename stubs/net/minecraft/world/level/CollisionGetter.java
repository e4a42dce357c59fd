// Stand-in for Minecraft 1.20.1 (not the real game): block collision boxes inside an area.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
	// The world-space collision boxes of the blocks that touch the area.
	default List<AABB> getBlockCollisions(Entity entity, AABB area) {
		List<AABB> hits = new ArrayList<>();
		for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(area.minX, area.minY, area.minZ), BlockPos.m_274561_(area.maxX, area.maxY, area.maxZ))) {
			BlockState state = m_8055_(pos);
			for (AABB box : state.getCollisionShape(this, pos).toAabbs()) {
				AABB placed = box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
				if (placed.intersects(area))
					hits.add(placed);
			}
		}
		return hits;
	}

	default boolean m_45756_(Entity entity, AABB area) {
		return getBlockCollisions(entity, area).isEmpty();
	}
}
