/*
 * Defines a hostile GeckoLib mob that picks players, or whoever hurt it, as its target. It shoots
 * SmallgastonballEntityProjectile at that target: RangedAttackGoal calls m_6504_ on each attack,
 * and m_6504_ aims and launches the projectile. Animation works the same way as in the passive
 * mobs. The movement controller loops walking or idle while animationprocedure is "empty", and the
 * procedure controller plays a queued name once and clears it. The texture, which defaults to
 * "tinygastonball", and the animationprocedure field are both saved to NBT and read back.
 */
package net.mcreator.motball.entity;

import net.mcreator.motball.init.MotballModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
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

public class SmallgastonballEntity extends Monster implements RangedAttackMob, GeoEntity {
	/**
	 * These are registered against this class and given starting values in m_8097_, which has to
	 * happen before any get or set.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(SmallgastonballEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(SmallgastonballEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(SmallgastonballEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds the queued one-shot animation name, or "empty". It is a local field, so each side
	 * keeps its own value.
	 */
	public String animationprocedure = "empty";

	/**
	 * Entry point for the Forge spawn packet on the client. It ignores the packet and builds from
	 * the registered SMALLGASTONBALL type.
	 */
	public SmallgastonballEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(MotballModEntities.SMALLGASTONBALL.get(), world);
	}

	public SmallgastonballEntity(EntityType<SmallgastonballEntity> type, Level world) {
		super(type, world);
		f_21364_ = 3;
		m_21557_(false);
		m_274367_(0.6f);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		// The texture reads "tinygastonball" until setTexture runs or a saved "Texture" key
		// replaces it.
		this.f_19804_.m_135372_(TEXTURE, "tinygastonball");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// The Forge spawn packet makes the client use the packet constructor above.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// The ranged goal takes a speed modifier of 1.25, an attack interval of 20 ticks and an
		// attack radius of 10 blocks. The override makes the goal continue only while its own
		// start check still passes.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25D, 20, 10.0F) {
			@Override
			public boolean m_8045_() {
				return this.m_8036_();
			}
		});
		// Target goals sit in a separate selector, so their priorities 2 and 3 are ranked only
		// against each other and not against the movement goals.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// The true argument means a player is only chosen as a target while it can be seen.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
		// Wandering, looking and floating come after the attack goal, with floating at 7 as the
		// lowest priority.
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_6504_(LivingEntity target, float flval) {
		// The projectile is created with this mob as its shooter and in this mob's level.
		SmallgastonballEntityProjectile entityarrow = new SmallgastonballEntityProjectile(MotballModEntities.SMALLGASTONBALL_PROJECTILE.get(), this, this.m_9236_());
		// Aims 1.1 blocks below the target's eye level, found as the target's Y plus its eye
		// height.
		double targetY = target.m_20186_() + target.m_20192_() - 1.1;
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		// Aims along the horizontal offset and raises the vertical part by 0.2 for each block of
		// horizontal distance, so farther targets get a higher arc. For example, dx = 6 and dz = 8
		// give a distance of 10, which adds 2 upward. The projectile is launched at speed 1.6 with
		// a spread of 12.
		entityarrow.m_6686_(dx, targetY - entityarrow.m_20186_() + Math.sqrt(dx * dx + dz * dz) * 0.2F, dz, 1.6F, 12.0F);
		// The projectile only enters the world once it is added here.
		this.m_9236_().m_7967_(entityarrow);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// The saved texture is the current synced value, so the last setTexture call is what gets
		// stored.
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128359_("AnimationProcedure", this.animationprocedure);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Values are restored only when their keys exist. Missing keys leave "tinygastonball" and
		// "empty" in place.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("AnimationProcedure"))
			this.animationprocedure = compound.m_128461_("AnimationProcedure");
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Overrides five entries of the base mob attributes (0.3, 12, 0, 2 and 24), including one
		// for attack damage that the passive mobs do not set.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 12);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 2);
		builder = builder.m_22268_(Attributes.f_22277_, 24);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<SmallgastonballEntity> event) {
		// Returns STOP while a procedure animation is queued, leaving the other controller in
		// charge.
		if (this.animationprocedure.equals("empty")) {
			// A swing of 0.15 or more in either direction, or any reported movement, selects
			// walking. For example, a swing of 0.1 while still selects idle.
			if (event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))
				return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<SmallgastonballEntity> event) {
		// Starts the queued animation only once this controller has stopped, so an animation that
		// is playing is not restarted.
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// If the state still reads STOPPED immediately after the animation is set, the field
			// goes back to "empty" and the controller is reset.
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
		// Removal happens only when the death counter is exactly 20, so it runs once per death.
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	/**
	 * Reads the synced ANIMATION key, which starts as "undefined". The predicates read
	 * animationprocedure instead.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The two controllers share a transition length of 4, and the animationprocedure check in
		// each predicate keeps only one of them active at a time.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
