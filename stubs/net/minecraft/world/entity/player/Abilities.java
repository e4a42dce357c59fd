// Stand-in for Minecraft 1.20.1 (not the real game): what a player may do regardless of rules (creative building, invulnerability).
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35937_;
	public boolean invulnerable;
}
