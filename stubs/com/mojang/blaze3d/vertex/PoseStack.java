// Stand-in for Minecraft 1.20.1 (not the real game): a stack of poses (offset and scale) that places what is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(0, 0, 0, 1, 1, 1));
	}

	public void m_85836_() {
		Pose top = poses.peek();
		poses.push(new Pose(top.x, top.y, top.z, top.scaleX, top.scaleY, top.scaleZ));
	}

	public void m_85849_() {
		if (poses.size() == 1)
			throw new IllegalStateException("Pose stack underflow");
		poses.pop();
	}

	public void m_85837_(double x, double y, double z) {
		Pose top = poses.peek();
		top.x += top.scaleX * x;
		top.y += top.scaleY * y;
		top.z += top.scaleZ * z;
	}

	public void m_85841_(float x, float y, float z) {
		Pose top = poses.peek();
		top.scaleX *= x;
		top.scaleY *= y;
		top.scaleZ *= z;
	}

	public Pose m_85850_() {
		return poses.peek();
	}

	public static final class Pose {
		private double x, y, z, scaleX, scaleY, scaleZ;

		private Pose(double x, double y, double z, double scaleX, double scaleY, double scaleZ) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.scaleZ = scaleZ;
		}

		/** Where a point of the model lands in the world. */
		public double[] transform(double px, double py, double pz) {
			return new double[] { x + scaleX * px, y + scaleY * py, z + scaleZ * pz };
		}
	}
}
