// Stand-in for Minecraft 1.20.1 (not the real game): a kind of damage; named here only by its registry key.
package net.minecraft.world.damagesource;

public class DamageType {
}
