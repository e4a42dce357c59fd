// Stand-in for Minecraft 1.20.1 (not the real game): the colour a block shows on maps.
package net.minecraft.world.level.material;

public record MapColor(int id, int col) {
	public static final MapColor NONE = new MapColor(0, 0);
	public static final MapColor f_283915_ = new MapColor(7, 31744);
	public static final MapColor f_283947_ = new MapColor(11, 7368816);
	public static final MapColor f_283864_ = new MapColor(12, 4210943);
	public static final MapColor f_283832_ = new MapColor(18, 15066419);
}
