// Stand-in for Minecraft 1.20.1 (not the real game): a mob that stays angry for a while after being provoked.
package net.minecraft.world.entity;

public interface NeutralMob {
}
