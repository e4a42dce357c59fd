// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla particle kinds the mod uses.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
	public static final SimpleParticleType f_123796_ = register("cloud");
	public static final SimpleParticleType f_123749_ = register("composter");
	public static final SimpleParticleType f_123797_ = register("crit");
	public static final SimpleParticleType f_123806_ = register("effect");
	public static final SimpleParticleType f_123809_ = register("enchant");
	public static final SimpleParticleType f_123813_ = register("explosion");
	public static final SimpleParticleType f_123812_ = register("explosion_emitter");
	public static final SimpleParticleType f_123744_ = register("flame");
	public static final SimpleParticleType f_123766_ = register("sweep_attack");

	private static SimpleParticleType register(String name) {
		// The flag is false for every type here, where the game passes true for explosion and
		// explosion_emitter.
		return Registry.m_122965_(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation(name), new SimpleParticleType(false));
	}
}
