// Stand-in for Minecraft 1.20.1 (not the real game): the nodes a mob walks through, with its progress along them.
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
	private final List<Node> nodes;
	private final boolean reached;
	private int nextNodeIndex;

	public Path(List<Node> nodes, boolean reached) {
		this.nodes = nodes;
		this.reached = reached;
	}

	public Node m_77375_(int index) {
		return nodes.get(index);
	}

	public int m_77398_() {
		return nodes.size();
	}

	public boolean m_77403_() {
		return reached;
	}

	public Node getNextNode() {
		return nodes.get(nextNodeIndex);
	}

	public void advance() {
		nextNodeIndex++;
	}

	public boolean isDone() {
		return nextNodeIndex >= nodes.size();
	}
}
