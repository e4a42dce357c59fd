// Stand-in for Minecraft 1.20.1 (not the real game): the enderman: a neutral monster whose anger wears off.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster implements NeutralMob {
	private int angerTime;

	public EnderMan(EntityType<? extends EnderMan> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22281_, 7).m_22268_(Attributes.f_22277_, 64);
	}

	@Override
	protected void m_8099_() {
		// Only four goals here; the game's enderman also freezes when stared at, moves blocks,
		// looks around, and targets staring players and endermites.
		f_21345_.m_25352_(0, new FloatGoal(this));
		f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
		f_21345_.m_25352_(7, new RandomStrollGoal(this, 1.0));
		f_21346_.m_25352_(2, new HurtByTargetGoal(this));
	}

	public void m_7870_(int ticks) {
		angerTime = ticks;
	}

	public void m_6825_() {
		m_7870_(400 + f_19796_.m_188503_(380));
	}

	@Override
	protected void serverAiStep() {
		super.serverAiStep();
		if (angerTime > 0 && --angerTime == 0)
			m_6710_(null);
	}
}
