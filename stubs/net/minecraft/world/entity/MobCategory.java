// Stand-in for Minecraft 1.20.1 (not the real game): the spawn groups of entity types.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER, CREATURE, AMBIENT, MISC
}
