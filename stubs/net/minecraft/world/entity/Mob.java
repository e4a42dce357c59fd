// Stand-in for Minecraft 1.20.1 (not the real game): a living entity driven by goals, a target, navigation and controls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	protected LookControl f_21365_;
	protected MoveControl moveControl;
	protected JumpControl jumpControl;
	protected PathNavigation navigation;
	private final Sensing sensing;
	private LivingEntity target;
	protected int f_21364_;
	private boolean persistenceRequired, noAi;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21365_ = new LookControl(this);
		this.moveControl = new MoveControl(this);
		this.jumpControl = new JumpControl(this);
		this.navigation = new PathNavigation(this, level);
		this.sensing = new Sensing(this);
		if (!level.m_5776_())
			m_8099_();
	}

	protected void m_8099_() {
	}

	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16).add(Attributes.f_22282_);
	}

	public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		return reason == MobSpawnType.COMMAND || level.m_8055_(pos.m_7495_()).m_280296_();
	}

	public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
		return true;
	}

	public LookControl m_21563_() {
		return f_21365_;
	}

	public MoveControl m_21566_() {
		return moveControl;
	}

	public JumpControl getJumpControl() {
		return jumpControl;
	}

	public PathNavigation m_21573_() {
		return navigation;
	}

	public Sensing m_21574_() {
		return sensing;
	}

	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	public void m_21530_() {
		persistenceRequired = true;
	}

	public boolean m_6785_(double distanceSqr) {
		return true;
	}

	@Override
	public void setSpeed(float speed) {
		super.setSpeed(speed);
		zza = speed;
	}

	@Override
	protected int getExperienceReward() {
		return f_21364_;
	}

	protected SoundEvent m_7515_() {
		return null;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
			ambientSoundTime = -80;
			SoundEvent sound = m_7515_();
			if (sound != null)
				m_5496_(sound, 1, 1);
		}
	}

	@Override
	public void m_6043_() {
		if (m_9236_().m_46791_() == Difficulty.PEACEFUL && this instanceof Enemy) {
			m_146870_();
			return;
		}
		if (persistenceRequired)
			return;
		// Only removal beyond 128 blocks happens here. Minecraft also removes idle mobs at random
		// beyond 32 blocks.
		Player nearest = m_9236_().m_45930_(this, -1);
		if (nearest != null) {
			double d = nearest.m_20280_(this);
			if (d > 128 * 128 && m_6785_(d))
				m_146870_();
		}
	}

	@Override
	protected void serverAiStep() {
		if (noAi)
			return;
		sensing.tick();
		// Each selector does a full pass every tick here. Minecraft re-evaluates goals every
		// second tick and only updates running goals in between.
		f_21346_.tick();
		f_21345_.tick();
		navigation.tick();
		moveControl.tick();
		f_21365_.tick();
		jumpControl.tick();
	}

	public boolean m_7327_(Entity target) {
		// Enchantments on the held item add no damage, knockback or fire here, unlike Minecraft.
		float damage = (float) getAttributeValue(Attributes.f_22281_);
		MobEffectInstance weakness = m_21124_(MobEffects.f_19613_);
		if (weakness != null)
			damage = Math.max(0, damage - 4 * (weakness.m_19564_() + 1));
		float knockback = (float) getAttributeValue(Attributes.f_22282_);
		m_6674_(InteractionHand.MAIN_HAND);
		boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
		if (hit) {
			if (knockback > 0 && target instanceof LivingEntity living) {
				double yaw = Math.toRadians(m_146908_());
				living.m_147240_(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
				m_20256_(m_20184_().multiply(0.6, 1, 0.6));
			}
			m_19970_(this, target);
		}
		return hit;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Minecraft also saves equipment, drop chances and the leash here. This keeps only the two
		// flags.
		tag.m_128379_("PersistenceRequired", persistenceRequired);
		tag.m_128379_("NoAI", noAi);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		persistenceRequired = tag.m_128471_("PersistenceRequired");
		noAi = tag.m_128471_("NoAI");
	}
}
