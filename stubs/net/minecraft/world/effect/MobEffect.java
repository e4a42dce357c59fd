// Stand-in for Minecraft 1.20.1 (not the real game): a status effect and what it does to a living entity each tick.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	public boolean isDurationEffectTick(int duration, int amplifier) {
		// Wither repeats every 25 ticks here, not every 40 as in Minecraft, and any other effect
		// applies on every tick.
		int interval = this == MobEffects.f_19605_ ? 50 : this == MobEffects.f_19614_ || this == MobEffects.WITHER ? 25 : 1;
		interval = Math.max(1, interval >> amplifier);
		return duration % interval == 0;
	}

	public void applyEffectTick(LivingEntity entity, int amplifier) {
		if (this == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_())
			entity.m_5634_(1);
		else if (this == MobEffects.f_19614_ && entity.m_21223_() > 1)
			entity.m_6469_(entity.m_269291_().m_269425_(), 1);
		else if (this == MobEffects.WITHER)
			entity.m_6469_(entity.m_269291_().wither(), 1);
		else if (this == MobEffects.f_19620_)
			entity.m_20334_(entity.m_20184_().f_82479_, entity.m_20184_().f_82480_ + (0.05 * (amplifier + 1) - entity.m_20184_().f_82480_) * 0.2, entity.m_20184_().f_82481_);
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.MOB_EFFECT.m_7981_(this));
	}
}
