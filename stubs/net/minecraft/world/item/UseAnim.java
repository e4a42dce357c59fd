// Stand-in for Minecraft 1.20.1 (not the real game): the animation of using an item.
package net.minecraft.world.item;

public enum UseAnim {
	NONE, EAT, BLOCK, BOW;
}
