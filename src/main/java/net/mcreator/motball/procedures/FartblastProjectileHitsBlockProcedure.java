/*
 * Plays a hit effect at a point. On a server level it spawns 20 particles with a spread of 0.5 on
 * each axis and a speed of 0.1, then plays the "motball:fartsim" sound at volume 1 and pitch 1.
 */
package net.mcreator.motball.procedures;

import net.mcreator.motball.init.MotballModParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class FartblastProjectileHitsBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Any level that is not a ServerLevel gets no effect.
		if (world instanceof ServerLevel _level) {
			_level.m_8767_(MotballModParticleTypes.MOTPARTICLE.get(), x, y, z, 20, 0.5, 0.5, 0.5, 0.1);
			// Passing a null player means nobody nearby is left out when the sound is played.
			_level.m_6263_(null, x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:fartsim")), SoundSource.NEUTRAL, 1, 1);
		}
	}
}
