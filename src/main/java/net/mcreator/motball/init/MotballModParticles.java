/*
 * Binds each particle type from MotballModParticleTypes to a client provider when the game
 * collects particle factories. registerSpriteSet hands each provider the sprites loaded for its
 * type's id, and calling get() here works because this event fires after the types are registered.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.client.particle.BellaparticleParticle;
import net.mcreator.motball.client.particle.BruhparticleParticle;
import net.mcreator.motball.client.particle.GastonparticleParticle;
import net.mcreator.motball.client.particle.MotwatereffectsParticle;
import net.mcreator.motball.client.particle.WaterfartparticleParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public class MotballModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// MOTPARTICLE is drawn by WaterfartparticleParticle rather than a class named after it, so
		// changes to its look belong in that class.
		event.registerSpriteSet(MotballModParticleTypes.MOTPARTICLE.get(), WaterfartparticleParticle::provider);
		event.registerSpriteSet(MotballModParticleTypes.BELLAPARTICLE.get(), BellaparticleParticle::provider);
		event.registerSpriteSet(MotballModParticleTypes.GASTONPARTICLE.get(), GastonparticleParticle::provider);
		event.registerSpriteSet(MotballModParticleTypes.BRUHPARTICLE.get(), BruhparticleParticle::provider);
		event.registerSpriteSet(MotballModParticleTypes.MOTWATEREFFECTS.get(), MotwatereffectsParticle::provider);
	}
}
