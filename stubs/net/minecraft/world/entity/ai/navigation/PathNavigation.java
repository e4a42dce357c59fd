// Stand-in for Minecraft 1.20.1 (not the real game): walks a mob along a straight-line path of nodes to a position or entity.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private static final int MAX_NODES = 64;
	protected final Mob mob;
	protected final Level level;
	protected Path path;
	protected double speedModifier;
	private boolean canFloat, stuck;
	private int tick, lastProgressTick;
	private Vec3 lastProgressPos = Vec3.f_82478_;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
	}

	public void m_7008_(boolean canFloat) {
		this.canFloat = canFloat;
	}

	private boolean solid(int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_280296_();
	}

	// a walkable line of nodes: up one block where the next step is a single block high, down over gaps of up to three
	public Path createPath(BlockPos target, int accuracy) {
		// The game's pathfinder searches around obstacles within the mob's follow range; here the
		// path is one straight line that ends at the first wall.
		BlockPos start = mob.m_20183_();
		List<Node> nodes = new ArrayList<>();
		int x = start.m_123341_(), y = start.m_123342_(), z = start.m_123343_();
		int dx = target.m_123341_() - x, dz = target.m_123343_() - z;
		int steps = Math.min(MAX_NODES, Math.max(Math.abs(dx), Math.abs(dz)));
		boolean blocked = false;
		for (int i = 1; i <= steps && !blocked; i++) {
			int nx = x + Math.round((float) dx * i / steps), nz = z + Math.round((float) dz * i / steps);
			int ny = y;
			if (solid(nx, ny, nz))
				ny++;
			if (solid(nx, ny, nz) || solid(nx, ny + 1, nz)) {
				blocked = true;
				break;
			}
			int fall = 0;
			while (!solid(nx, ny - 1, nz) && fall < 3 && ny > level.m_141937_()) {
				ny--;
				fall++;
			}
			// canFloat here lets nodes hang over deep drops; in the game it lets paths cross
			// water.
			if (!solid(nx, ny - 1, nz) && !canFloat)
				blocked = true;
			nodes.add(new Node(nx, ny, nz));
			y = ny;
		}
		Node last = nodes.isEmpty() ? new Node(start.m_123341_(), start.m_123342_(), start.m_123343_()) : nodes.get(nodes.size() - 1);
		boolean reached = !blocked && Math.abs(last.f_77271_ - target.m_123341_()) + Math.abs(last.f_77272_ - target.m_123342_()) + Math.abs(last.f_77273_ - target.m_123343_()) <= accuracy + 1;
		return new Path(nodes, reached);
	}

	public Path createPath(double x, double y, double z, int accuracy) {
		return createPath(BlockPos.m_274561_(x, y, z), accuracy);
	}

	public Path createPath(Entity entity, int accuracy) {
		return createPath(entity.m_20183_(), accuracy);
	}

	public boolean moveTo(Path path, double speed) {
		if (path == null || path.m_77398_() == 0) {
			this.path = null;
			return false;
		}
		this.path = path;
		this.speedModifier = speed;
		this.stuck = false;
		lastProgressTick = tick;
		lastProgressPos = mob.m_20182_();
		return true;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		return moveTo(createPath(x, y, z, 1), speed);
	}

	public boolean m_5624_(Entity entity, double speed) {
		return moveTo(createPath(entity, 1), speed);
	}

	public Path m_26570_() {
		return path;
	}

	public boolean isDone() {
		return path == null || path.isDone();
	}

	public boolean m_26572_() {
		return !isDone();
	}

	public boolean m_26577_() {
		return stuck;
	}

	public void m_26573_() {
		path = null;
	}

	public void tick() {
		tick++;
		if (isDone())
			return;
		Node node = path.getNextNode();
		double cx = node.f_77271_ + 0.5, cz = node.f_77273_ + 0.5;
		// The game uses half the width for mobs wider than 0.75, and 0.75 minus half the width
		// otherwise.
		double reach = Math.max(0.5, mob.m_20205_() / 2);
		if (Math.abs(mob.m_20185_() - cx) < reach && Math.abs(mob.m_20189_() - cz) < reach && Math.abs(mob.m_20186_() - node.f_77272_) < 1.5) {
			path.advance();
			if (path.isDone())
				return;
			node = path.getNextNode();
		}
		mob.m_21566_().m_6849_(node.f_77271_ + 0.5, node.f_77272_, node.f_77273_ + 0.5, speedModifier);
		if (tick - lastProgressTick >= 100) {
			double expected = mob.getSpeed() * 100 * 0.25;
			if (mob.m_20182_().m_82557_(lastProgressPos) < expected * expected) {
				stuck = true;
				m_26573_();
			}
			lastProgressTick = tick;
			lastProgressPos = mob.m_20182_();
		}
	}
}
