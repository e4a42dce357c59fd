// Stand-in for Minecraft 1.20.1 (not the real game): the position of a block, and its mutable form.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(Vec3i v) {
		this(v.m_123341_(), v.m_123342_(), v.m_123343_());
	}

	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
	}

	public static BlockPos containing(Position p) {
		return m_274561_(p.x(), p.y(), p.z());
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos relative(Direction d, int n) {
		return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
	}

	public BlockPos m_121945_(Direction d) {
		return relative(d, 1);
	}

	public BlockPos m_7494_() {
		return m_6630_(1);
	}

	public BlockPos m_6630_(int n) {
		return relative(Direction.UP, n);
	}

	public BlockPos m_7495_() {
		return below(1);
	}

	public BlockPos below(int n) {
		return relative(Direction.DOWN, n);
	}

	public BlockPos m_122012_() {
		return m_122013_(1);
	}

	public BlockPos m_122013_(int n) {
		return relative(Direction.NORTH, n);
	}

	public BlockPos m_122019_() {
		return m_122020_(1);
	}

	public BlockPos m_122020_(int n) {
		return relative(Direction.SOUTH, n);
	}

	public BlockPos m_122024_() {
		return m_122025_(1);
	}

	public BlockPos m_122025_(int n) {
		return relative(Direction.WEST, n);
	}

	public BlockPos m_122029_() {
		return m_122030_(1);
	}

	public BlockPos m_122030_(int n) {
		return relative(Direction.EAST, n);
	}

	public BlockPos immutable() {
		return this;
	}

	public Vec3 getCenter() {
		return new Vec3(x + 0.5, y + 0.5, z + 0.5);
	}

	/**
	 * The game's version yields one reused mutable position lazily; this builds a list of separate
	 * immutable positions up front, so kept positions stay distinct here even without immutable().
	 */
	public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
		List<BlockPos> list = new ArrayList<>();
		for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++)
			for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
				for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++)
					list.add(new BlockPos(i, j, k));
		return list;
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		public MutableBlockPos m_122178_(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public MutableBlockPos m_122190_(Vec3i v) {
			return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_());
		}

		public MutableBlockPos m_142448_(int y) {
			this.y = y;
			return this;
		}

		@Override
		public BlockPos immutable() {
			return new BlockPos(this);
		}
	}
}
