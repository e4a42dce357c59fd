// Stand-in for Minecraft 1.20.1 (not the real game): a baked model part: its boxes and child parts, drawn as vertices.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
	public float f_104200_, f_104201_, f_104202_;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart m_171324_(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** Each box gives its 6 faces of 4 corners, placed by the pose; model units are pixels (1/16 block). */
	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		poseStack.m_85836_();
		poseStack.m_85837_(f_104200_ / 16.0, f_104201_ / 16.0, f_104202_ / 16.0);
		PoseStack.Pose pose = poseStack.m_85850_();
		for (Cube cube : cubes)
			for (int[] face : FACES)
				for (int corner : face) {
					double[] p = pose.transform(((corner & 1) == 0 ? cube.minX : cube.maxX) / 16.0, ((corner & 2) == 0 ? cube.minY : cube.maxY) / 16.0,
							((corner & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0);
					consumer.vertex(p[0], p[1], p[2]);
				}
		for (ModelPart child : children.values())
			child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}

	/** The corners of each face of a box, as bits: 1 = max x, 2 = max y, 4 = max z. */
	private static final int[][] FACES = { { 0, 1, 3, 2 }, { 4, 5, 7, 6 }, { 0, 1, 5, 4 }, { 2, 3, 7, 6 }, { 0, 2, 6, 4 }, { 1, 3, 7, 5 } };

	public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
	}
}
