/*
 * Effects of one hit: a null entity ends it at once. A LivingEntity whose own level reports
 * m_5776_ false gets MobEffects.f_19604_ for 100 ticks at amplifier 0. A ServerLevel world passes
 * MOTPARTICLE, x, y, z, 20, three 0.5 values and 0.1 to m_8767_, even when the entity is not
 * living.
 */
package net.mcreator.motball.procedures;

import net.mcreator.motball.init.MotballModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class FartblastProjectileHitsLivingEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
		if (world instanceof ServerLevel _level)
			_level.m_8767_(MotballModParticleTypes.MOTPARTICLE.get(), x, y, z, 20, 0.5, 0.5, 0.5, 0.1);
	}
}
