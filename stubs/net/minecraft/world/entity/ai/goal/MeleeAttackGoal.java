// Stand-in for Minecraft 1.20.1 (not the real game): walks a mob to its target and hits it when in reach and off cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob f_25540_;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private Path path;
	private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.f_25540_ = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	static boolean attackable(LivingEntity target) {
		return target != null && target.m_6084_() && !(target instanceof Player p && (p.m_5833_() || p.m_7500_()));
	}

	@Override
	public boolean m_8036_() {
		// The game runs this check at most once per 20 game ticks; here it builds a path on every
		// call.
		LivingEntity target = f_25540_.m_5448_();
		if (!attackable(target))
			return false;
		path = f_25540_.m_21573_().createPath(target, 0);
		return path.m_77403_() || f_25540_.m_20280_(target) <= m_6639_(target);
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = f_25540_.m_5448_();
		return attackable(target) && (followingTargetEvenIfNotSeen || !f_25540_.m_21573_().isDone());
	}

	@Override
	public void m_8056_() {
		// The game also flags the mob as aggressive on start and clears that on stop; this stub
		// does neither.
		f_25540_.m_21573_().moveTo(path, speedModifier);
		ticksUntilNextPathRecalculation = 0;
		ticksUntilNextAttack = 0;
	}

	@Override
	public void m_8041_() {
		if (!attackable(f_25540_.m_5448_()))
			f_25540_.m_6710_(null);
		f_25540_.m_21573_().m_26573_();
	}

	@Override
	public void m_8037_() {
		LivingEntity target = f_25540_.m_5448_();
		if (target == null)
			return;
		f_25540_.m_21563_().m_24960_(target, 30, 30);
		double distSqr = f_25540_.m_20280_(target);
		// The game repaths only after the target moves at least a block or on a 5% roll.
		if (--ticksUntilNextPathRecalculation <= 0 && (followingTargetEvenIfNotSeen || f_25540_.m_21574_().m_148306_(target))) {
			ticksUntilNextPathRecalculation = 4 + f_25540_.m_217043_().m_188503_(7) + (distSqr > 1024 ? 10 : distSqr > 256 ? 5 : 0);
			if (!f_25540_.m_21573_().m_5624_(target, speedModifier))
				ticksUntilNextPathRecalculation += 15;
		}
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		m_6739_(target, distSqr);
	}

	protected void m_6739_(LivingEntity target, double distSqr) {
		if (distSqr <= m_6639_(target) && m_25564_()) {
			m_25563_();
			f_25540_.m_6674_(InteractionHand.MAIN_HAND);
			f_25540_.m_7327_(target);
		}
	}

	protected void m_25563_() {
		ticksUntilNextAttack = m_25566_();
	}

	protected boolean m_25564_() {
		return ticksUntilNextAttack <= 0;
	}

	protected int m_25566_() {
		return 20;
	}

	protected double m_6639_(LivingEntity target) {
		return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
	}
}
