// Stand-in for Minecraft 1.20.1 (not the real game): one block position of a path.
package net.minecraft.world.level.pathfinder;

public class Node {
	public final int f_77271_, f_77272_, f_77273_;

	public Node(int x, int y, int z) {
		this.f_77271_ = x;
		this.f_77272_ = y;
		this.f_77273_ = z;
	}
}
