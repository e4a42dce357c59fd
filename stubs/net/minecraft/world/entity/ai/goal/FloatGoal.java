// Stand-in for Minecraft 1.20.1 (not the real game): keeps a mob swimming up while it is in a liquid.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		m_7021_(EnumSet.of(Flag.JUMP));
		mob.m_21573_().m_7008_(true);
	}

	@Override
	public boolean m_8036_() {
		// Any liquid counts; Minecraft also checks water depth.
		return mob.isInLiquid();
	}

	@Override
	public void m_8037_() {
		if (mob.m_217043_().m_188501_() < 0.8F)
			mob.getJumpControl().jump();
	}
}
