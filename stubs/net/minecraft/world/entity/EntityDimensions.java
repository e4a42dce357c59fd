// Stand-in for Minecraft 1.20.1 (not the real game): an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
	public final float width;
	public final float height;

	public EntityDimensions(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static EntityDimensions m_20395_(float width, float height) {
		return new EntityDimensions(width, height);
	}

	/**
	 * Every factor except 1 rescales here, while the game never rescales a size made as fixed.
	 */
	public EntityDimensions m_20388_(float factor) {
		return factor == 1 ? this : m_20395_(width * factor, height * factor);
	}

	public AABB makeBoundingBox(double x, double y, double z) {
		float r = width / 2;
		return new AABB(x - r, y, z - r, x + r, y + height, z + r);
	}
}
