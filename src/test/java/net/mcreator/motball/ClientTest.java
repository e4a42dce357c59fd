/*
 * Checks the client side of the mod's entities and particles, using the text that ModLoader.render
 * returns for an entity and the particle engine from Minecraft.getInstance(). A render string
 * names the renderer, texture, model and animation files and, for animated mobs, each controller's
 * current animation and state. The tests therefore move an entity into some state through setters
 * and world ticks, render it, and match substrings.
 */
package net.mcreator.motball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.motball.client.model.Modelfartblastprojectile;
import net.mcreator.motball.client.particle.BellaparticleParticle;
import net.mcreator.motball.client.particle.BruhparticleParticle;
import net.mcreator.motball.client.particle.GastonparticleParticle;
import net.mcreator.motball.client.particle.MotwatereffectsParticle;
import net.mcreator.motball.client.particle.WaterfartparticleParticle;
import net.mcreator.motball.entity.GastonballEntity;
import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

class ClientTest {
	private final TestWorld world = new TestWorld();
	private final ParticleEngine particles = Minecraft.getInstance().particleEngine;

	@Test
	void renderShowsTheModelFilesAndTheAnimationEachControllerChose() {
		MotballEntity motball = world.summon(MotballModEntities.MOTBALL, 5, 64, 0);
		motball.setTexture("gastonbone");
		String atRest = ModLoader.render(motball);
		assertTrue(atRest.startsWith("MotballRenderer, "), atRest);
		assertTrue(atRest.contains("texture motball:textures/entities/gastonbone.png, model motball:geo/mot.geo.json, animations motball:animations/mot.animation.json"), atRest);
		assertTrue(atRest.contains("movement: idle (loop)") && atRest.contains("procedure: none [STOPPED]"), atRest);

		// Moving the motball through its navigation for five ticks switches the movement
		// controller to walking.
		motball.m_21573_().moveTo(12, 64, 0, 1.0);
		world.tick(5);
		String moving = ModLoader.render(motball);
		assertTrue(moving.contains("movement: walking (loop)"), moving);

		// A procedure animation set with setAnimation takes over after one tick: movement shows
		// STOPPED and eat is TRANSITIONING. getSyncedAnimation still reads "undefined".
		motball.setAnimation("eat");
		world.tick(1);
		String procedure = ModLoader.render(motball);
		assertTrue(procedure.contains("movement: walking (loop) [STOPPED]") && procedure.contains("procedure: eat (default) [TRANSITIONING]"), procedure);
		assertEquals("undefined", motball.getSyncedAnimation());
	}

	@Test
	void fartblastIsDrawnWithItsModelAndTexture() {
		String line = ModLoader.render(world.summon(MotballModEntities.FARTBLAST, 3, 70, 0));
		// the model's one 4x4x4 box: 6 faces of 4 corners
		assertEquals("FartblastRenderer, shadow 0.0, texture motball:textures/entities/fartblast.png, model layer " + Modelfartblastprojectile.LAYER_LOCATION
				+ ", drew entity_cutout(motball:textures/entities/fartblast.png): 24 vertices", line);
	}

	/**
	 * Pairs a registered particle type with the class its provider must build and the number of
	 * ticks that particle has to live.
	 */
	private record Kind(RegistryObject<SimpleParticleType> type, Class<?> particle, int lifetime) {
	}

	@Test
	void eachParticleTypeIsMadeByItsProviderAndLivesOutItsLifetime() {
		for (Kind kind : List.of(new Kind(MotballModParticleTypes.MOTPARTICLE, WaterfartparticleParticle.class, 20), new Kind(MotballModParticleTypes.BELLAPARTICLE, BellaparticleParticle.class, 7),
				new Kind(MotballModParticleTypes.GASTONPARTICLE, GastonparticleParticle.class, 15), new Kind(MotballModParticleTypes.BRUHPARTICLE, BruhparticleParticle.class, 30),
				new Kind(MotballModParticleTypes.MOTWATEREFFECTS, MotwatereffectsParticle.class, 12))) {
			// Each particle is spawned at 0,66,0 with an upward speed of 0.1. It must still be
			// alive after exactly lifetime ticks and gone one tick later, so the check catches a
			// lifetime that is off by one in either direction.
			Particle particle = particles.createParticle(kind.type().get(), 0, 66, 0, 0, 0.1, 0);
			assertInstanceOf(kind.particle(), particle);
			world.tick(kind.lifetime());
			assertTrue(particle.isAlive(), kind.type().getId().toString());
			world.tick(1);
			assertFalse(particle.isAlive(), kind.type().getId().toString());
		}
	}

	@Test
	void gastonballTextureFollowsItsDataAndItsSpawnIntroPlaysOnTheProcedureController() {
		GastonballEntity boss = world.summon(MotballModEntities.GASTONBALL, 5, 64, 0);
		// A texture set on the entity shows up both in the texture path and in the translucent
		// render type. The spawn intro plays once on the procedure controller while movement is
		// stopped.
		boss.setTexture("gastonrage");
		String line = ModLoader.render(boss);
		assertTrue(line.contains("texture motball:textures/entities/gastonrage.png") && line.contains("render type entity_translucent(motball:textures/entities/gastonrage.png)"), line);
		assertTrue(line.contains("movement: none [STOPPED]") && line.contains("procedure: spawnintro (play_once)"), line);
	}
}
