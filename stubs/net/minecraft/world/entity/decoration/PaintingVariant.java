// Stand-in for Minecraft 1.20.1 (not the real game): a kind of painting the mod registers.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
	public PaintingVariant(int width, int height) {
	}
}
