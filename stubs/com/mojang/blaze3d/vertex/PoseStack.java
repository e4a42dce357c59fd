// Stand-in for Minecraft 1.20.1 (not the real game): a stack of poses (offsets) that places what is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(0, 0, 0));
	}

	public void m_85836_() {
		Pose top = poses.peek();
		poses.push(new Pose(top.x, top.y, top.z));
	}

	public void m_85849_() {
		if (poses.size() == 1)
			throw new IllegalStateException("Pose stack underflow");
		poses.pop();
	}

	public void m_85837_(double x, double y, double z) {
		Pose top = poses.peek();
		top.x += x;
		top.y += y;
		top.z += z;
	}

	public Pose m_85850_() {
		return poses.peek();
	}

	public static final class Pose {
		private double x, y, z;

		private Pose(double x, double y, double z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		/** Where a point of the model lands in the world. */
		public double[] transform(double px, double py, double pz) {
			return new double[] { x + px, y + py, z + pz };
		}
	}
}
