// Stand-in for Minecraft 1.20.1 (not the real game): walks a mob toward its target while the target is within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;
	private final float within;
	private LivingEntity target;

	public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.within = within;
		m_7021_(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		target = mob.m_5448_();
		return target != null && mob.m_20280_(target) <= within * within;
	}

	@Override
	public boolean m_8045_() {
		return !mob.m_21573_().isDone() && target.m_6084_() && mob.m_20280_(target) < within * within;
	}

	@Override
	public void m_8056_() {
		// Walks straight to the target; the game walks to a random spot toward it and does not
		// start if none is found.
		mob.m_21573_().moveTo(target.m_20185_(), target.m_20186_(), target.m_20189_(), speedModifier);
	}

	@Override
	public void m_8041_() {
		target = null;
	}
}
