/*
 * Declares five particle types through a deferred register. Each is a SimpleParticleType, which
 * carries no extra data, so spawning one needs only the type, a position and a velocity. The
 * client drawing for each comes from the providers bound in MotballModParticles.
 */
package net.mcreator.motball.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MotballModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "motball");
	/**
	 * The false argument means these particles do not override the limiter, so the client's
	 * particle setting can thin them out like vanilla particles.
	 */
	public static final RegistryObject<SimpleParticleType> MOTPARTICLE = REGISTRY.register("motparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BELLAPARTICLE = REGISTRY.register("bellaparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GASTONPARTICLE = REGISTRY.register("gastonparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BRUHPARTICLE = REGISTRY.register("bruhparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MOTWATEREFFECTS = REGISTRY.register("motwatereffects", () -> new SimpleParticleType(false));
}
