// Stand-in for Minecraft 1.20.1 (not the real game): a goal that keeps a mob's target while it stays valid and near.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	protected LivingEntity targetMob;
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee) {
		this.mob = mob;
		this.mustSee = mustSee;
	}

	protected double getFollowDistance() {
		return mob.getAttributeValue(Attributes.f_22277_);
	}

	protected boolean canAttack(LivingEntity target) {
		return target != null && target != mob && target.m_6084_() && !(target instanceof Player p && (p.m_7500_() || p.m_5833_()))
				&& (!mustSee || mob.m_21574_().m_148306_(target));
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = mob.m_5448_();
		if (target == null)
			target = targetMob;
		if (target == null || !target.m_6084_() || target instanceof Player p && (p.m_7500_() || p.m_5833_()))
			return false;
		double range = getFollowDistance();
		if (mob.m_20280_(target) > range * range)
			return false;
		if (mustSee)
			unseenTicks = mob.m_21574_().m_148306_(target) ? 0 : unseenTicks + 1;
		// The game gives up after half its memory time, 30 unseen ticks by default and 150 for
		// hurt-by targeting, not a fixed 60.
		if (unseenTicks > 60)
			return false;
		mob.m_6710_(target);
		return true;
	}

	@Override
	public void m_8056_() {
		unseenTicks = 0;
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
		targetMob = null;
	}
}
