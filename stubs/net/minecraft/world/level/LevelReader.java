// Stand-in for Minecraft 1.20.1 (not the real game): read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter, CollisionGetter, SignalGetter {
	boolean m_5776_();

	default boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	// The y just above the highest block of the column that the heightmap type counts.
	default int getHeight(Heightmap.Types type, int x, int z) {
		for (int y = getMaxBuildHeight() - 1; y >= m_141937_(); y--)
			if (type.isOpaque(m_8055_(new BlockPos(x, y, z))))
				return y + 1;
		return m_141937_();
	}
}
