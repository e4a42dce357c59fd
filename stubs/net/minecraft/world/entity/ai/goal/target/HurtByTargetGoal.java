// Stand-in for Minecraft 1.20.1 (not the real game): targets whoever last hurt the mob, and can call its kin to help.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
	private final Class<?>[] toIgnoreDamage;
	private Class<?>[] toIgnoreAlert;
	private boolean alertSameType;
	private int timestamp;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity attacker = mob.getLastHurtByMob();
		// The game also refuses a player attacker when the universal anger game rule is on.
		if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp)
			return false;
		for (Class<?> c : toIgnoreDamage)
			if (c.isInstance(attacker))
				return false;
		return canAttack(attacker);
	}

	public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
		this.alertSameType = true;
		this.toIgnoreAlert = toIgnoreAlert;
		return this;
	}

	@Override
	public void m_8056_() {
		LivingEntity attacker = mob.getLastHurtByMob();
		mob.m_6710_(attacker);
		targetMob = attacker;
		timestamp = mob.getLastHurtByMobTimestamp();
		if (alertSameType) {
			double range = getFollowDistance();
			// The game also spares mobs allied to the attacker and tamed mobs of another owner.
			for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), mob.m_20191_().inflate(range, 10, range), m -> m != mob && m.m_5448_() == null))
				if (!ignoredForAlert(other))
					other.m_6710_(attacker);
		}
		super.m_8056_();
	}

	private boolean ignoredForAlert(Mob other) {
		for (Class<?> c : toIgnoreAlert)
			if (c == other.getClass())
				return true;
		return false;
	}
}
