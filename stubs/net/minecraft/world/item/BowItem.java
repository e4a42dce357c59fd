// Stand-in for Minecraft 1.20.1 (not the real game): the bow's charge curve.
package net.minecraft.world.item;

public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties);
	}

	// 0..1 after drawing for the given ticks (full after one second).
	public static float m_40661_(int charge) {
		float f = charge / 20f;
		f = (f * f + f * 2) / 3;
		return Math.min(f, 1f);
	}
}
