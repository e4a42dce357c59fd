// Stand-in for Minecraft 1.20.1 (not the real game): what a particle effect is made of.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
