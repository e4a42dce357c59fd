// Stand-in for Minecraft 1.20.1 (not the real game): keeps a ranged mob in range of its target and shoots at intervals.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
	private final Mob mob;
	private final RangedAttackMob rangedAttackMob;
	private final double speedModifier;
	private final int attackIntervalMin, attackIntervalMax;
	private final float attackRadius;
	private LivingEntity target;
	private int attackTime = -1, seeTime;

	public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
		this(mob, speedModifier, attackInterval, attackInterval, attackRadius);
	}

	public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
		if (!(mob instanceof Mob m))
			throw new IllegalArgumentException("RangedAttackGoal requires Mob implements RangedAttackMob");
		this.mob = m;
		this.rangedAttackMob = mob;
		this.speedModifier = speedModifier;
		this.attackIntervalMin = attackIntervalMin;
		this.attackIntervalMax = attackIntervalMax;
		this.attackRadius = attackRadius;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity t = mob.m_5448_();
		if (t == null || !t.m_6084_())
			return false;
		target = t;
		return true;
	}

	@Override
	public boolean m_8045_() {
		return m_8036_() || target.m_6084_() && !mob.m_21573_().isDone();
	}

	@Override
	public void m_8041_() {
		target = null;
		seeTime = 0;
		attackTime = -1;
	}

	@Override
	public void m_8037_() {
		double distSqr = mob.m_20280_(target);
		boolean canSee = mob.m_21574_().m_148306_(target);
		seeTime = canSee ? seeTime + 1 : 0;
		if (distSqr <= attackRadius * attackRadius && seeTime >= 5)
			mob.m_21573_().m_26573_();
		else
			mob.m_21573_().m_5624_(target, speedModifier);
		mob.m_21563_().m_24960_(target, 30, 30);
		float f = (float) Math.sqrt(distSqr) / attackRadius;
		if (--attackTime == 0) {
			if (!canSee)
				return;
			rangedAttackMob.m_6504_(target, Mth.m_14036_(f, 0.1F, 1));
			attackTime = Mth.m_14107_(f * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
		} else if (attackTime < 0)
			attackTime = Mth.m_14107_(f * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
	}
}
