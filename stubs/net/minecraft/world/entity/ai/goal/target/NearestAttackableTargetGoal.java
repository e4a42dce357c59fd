// Stand-in for Minecraft 1.20.1 (not the real game): picks the nearest valid entity of a kind as the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected final int randomInterval;
	private final Predicate<LivingEntity> selector;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		// mustReach is dropped here; when it is set, the game rejects targets it cannot path to.
		this(mob, targetType, 10, mustSee, mustReach, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob, mustSee);
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.selector = selector;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		// The game halves the interval when the goal is built, so the default 10 rolls 1 in 5
		// there.
		if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0)
			return false;
		double range = getFollowDistance(), best = range * range;
		targetMob = null;
		for (T e : mob.m_9236_().m_6443_(targetType, mob.m_20191_().inflate(range, 4, range), e -> selector == null || selector.test(e))) {
			double d = mob.m_20280_(e);
			if (d < best && canAttack(e)) {
				best = d;
				targetMob = e;
			}
		}
		return targetMob != null;
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(targetMob);
		super.m_8056_();
	}
}
