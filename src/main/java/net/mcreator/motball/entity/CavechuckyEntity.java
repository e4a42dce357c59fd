/*
 * A ground mob with melee, strolling and looking goals, animated by two GeckoLib controllers that
 * share the animationprocedure field. While the field holds "empty", the movement controller loops
 * walking or idle. Any other value stops the movement controller and hands the model to the
 * procedure controller, which plays that named animation. The texture name lives in synced entity
 * data and is saved to NBT along with animationprocedure.
 */
package net.mcreator.motball.entity;

import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CavechuckyEntity extends PathfinderMob implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(CavechuckyEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * This synced animation name defaults to "undefined". It is read and written through
	 * getSyncedAnimation and setAnimation, and it is separate from the unsynced animationprocedure
	 * field.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(CavechuckyEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(CavechuckyEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * The cache is created once per entity and returned by getAnimatableInstanceCache, so GeckoLib
	 * keeps animation state for each instance.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * "empty" is the value both predicates test for, and any other value is treated as the name of
	 * an animation to play. The field is not synced but is saved under "AnimationProcedure".
	 */
	public String animationprocedure = "empty";

	public CavechuckyEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet itself is not read; the entity is built from the registered CAVECHUCKY type.
		this(MotballModEntities.CAVECHUCKY.get(), world);
	}

	public CavechuckyEntity(EntityType<CavechuckyEntity> type, Level world) {
		super(type, world);
		f_21364_ = 5;
		m_21557_(false);
		m_274367_(0.6f);
	}

	@Override
	protected void m_8097_() {
		// super runs first so that the inherited synced entries are defined alongside these three.
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "cavechucky");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers take precedence within a goal selector, so melee at 1 outranks strolling
		// and looking.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// The reach value is this mob's m_20205_ squared plus the target's m_20205_; with
				// 0.6 for both, it is 0.36 + 0.6 = 0.96.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		// This goal goes into f_21346_, a separate selector, so its priority of 2 is ranked only
		// against that selector's goals.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return MotballModSounds.CHUCKY_BLOCK.get();
	}

	@Override
	public boolean m_7327_(Entity entity) {
		boolean hit = super.m_7327_(entity);
		// The sound plays only when the base method reports a hit, so a miss stays silent.
		if (hit)
			this.m_5496_(MotballModSounds.CHUCKY_PARRYPUNCH.get(), 1.0f, 1.0f);
		return hit;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// m_7378_ must read these same key names back.
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128359_("AnimationProcedure", this.animationprocedure);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is read only if it is present, so data without a key keeps the current value:
		// "cavechucky" and "empty" for a new entity.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("AnimationProcedure"))
			this.animationprocedure = compound.m_128461_("AnimationProcedure");
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_, overrides five attributes with 0.3, 40, 4, 6 and 16, and
		// returns the builder unbuilt.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 40);
		builder = builder.m_22268_(Attributes.f_22284_, 4);
		builder = builder.m_22268_(Attributes.f_22281_, 6);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<CavechuckyEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			// The mob walks if it is moving or if the limb swing is 0.15 or more in either
			// direction; 0.2 or -0.2 gives walking, while 0.1 when still gives idle.
			if (event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))
				return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<CavechuckyEntity> event) {
		// A new animation starts only when a name is set and this controller is stopped, so a
		// running animation is not restarted.
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// If the controller is still stopped right after setAnimation, the field returns to
			// "empty" and the controller is reset, which lets the movement controller take over
			// again.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		++this.f_20919_;
		// The counter rises by one per call. The equality test fires only at 20, and it then
		// removes the entity with reason KILLED and runs m_21226_.
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use 4 as their transition time in ticks and run side by side, and the
		// predicates decide which one drives the model.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
