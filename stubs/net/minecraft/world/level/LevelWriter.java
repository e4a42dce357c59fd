// Stand-in for Minecraft 1.20.1 (not the real game): write access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelWriter {
	boolean m_46953_(BlockPos pos, boolean drop, Entity breaker);

	default boolean m_46961_(BlockPos pos, boolean drop) {
		return m_46953_(pos, drop, null);
	}
}
