/*
 * Defines a hostile GeckoLib-animated mob that fights in three ways: melee punches, a wound-up ram
 * charge and a timed shield block. It also adopts the target of a nearby GASTONBALL mob.
 * Server-side work in m_6075_ drives most behaviour: maintainAggro refreshes the target every 5
 * ticks, and a charge moves through CHARGE_STATE 1 (windup from initiateCharge) and 2 (running
 * after startActualCharge). The charge returns to 0 through executeChargeImpact, endCharge or
 * endChargeMiss, and the end paths start an 80-tick cooldown. ShieldMeleeAttackGoal punches only
 * while neither a charge nor a block is active, and it gives way whenever the same range, cooldown
 * and canChargeAt checks allow a charge. State clients need lives in synced entity data, while the
 * two animation controllers read the local animationprocedure field and charge fields to choose
 * loops and one-shot animations.
 */
package net.mcreator.motball.entity;

import java.util.List;

import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.mcreator.motball.init.MotballModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ArmoredgastonEntity extends Monster implements GeoEntity {
	private static final Logger LOGGER = LogManager.getLogger(ArmoredgastonEntity.class);
	/**
	 * Synced keys registered against this class; each gets its default in m_8097_, and the helpers
	 * below read and write them through f_19804_.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Boolean> IS_CHARGING = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> IS_BLOCKING = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Integer> BLOCK_COUNT = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Charge phase: 0 none, 1 windup (set by initiateCharge), 2 running (set by startActualCharge
	 * together with IS_CHARGING); endCharge and endChargeMiss write 0.
	 */
	public static final EntityDataAccessor<Integer> CHARGE_STATE = SynchedEntityData.m_135353_(ArmoredgastonEntity.class, EntityDataSerializers.f_135028_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Name of the one-shot animation the procedure controller should play, "empty" meaning none;
	 * code sets it alongside the synced ANIMATION value, but both predicates read this field.
	 */
	public String animationprocedure = "empty";
	/**
	 * The animationprocedure value last handed to the procedure controller, so a one-shot starts
	 * once per change instead of every evaluation; reset to "" whenever a procedure ends.
	 */
	private String lastProcedureAnim = "";
	/**
	 * Entity locked in by initiateCharge; maintainAggro does not replace it mid-charge, and it is
	 * not saved, so it is null after loading.
	 */
	private LivingEntity chargeTarget = null;
	private LivingEntity currentTarget = null;
	/**
	 * Ticks until another charge may start; both end methods set it to CHARGE_COOLDOWN_MAX and
	 * each server tick lowers it by one.
	 */
	private int chargeCooldown = 0;
	private static final int CHARGE_COOLDOWN_MAX = 80;
	/**
	 * Distance band, in blocks, in which a charge may start; the tick and the melee goal both test
	 * it.
	 */
	private static final double CHARGE_MIN_RANGE = 4.0D;
	private static final double CHARGE_MAX_RANGE = 16.0D;
	/**
	 * Windup lasts 13 server ticks in state 1; a running charge lasts at most 40 ticks at 1.4
	 * blocks per tick, so at most 56 blocks if nothing stops it.
	 */
	private static final int CHARGE_WINDUP_TIME = 13;
	private static final int CHARGE_DURATION = 40;
	private static final double CHARGE_SPEED = 1.4D;
	private static final double MELEE_RANGE = 3.0D;
	private static final double CHARGE_HIT_RANGE = 2.5D;
	private static final float SUPER_KNOCKBACK = 10.0f;
	private static final float NORMAL_KNOCKBACK = 1.5f;
	private static final float CHARGE_DAMAGE = 19.0f;
	/**
	 * hasClearLineOfSight reports false beyond 12 blocks, so canChargeAt fails for targets between
	 * 12 and 16 even though the range test allows them.
	 */
	private static final double CHARGE_LOS_CHECK_DISTANCE = 12.0D;
	private static final int CHARGE_PATH_CHECK_STEPS = 8;
	private static final double CHARGE_PREDICTION_FACTOR = 0.35D;
	private static final float CHARGE_ANGLE_THRESHOLD = 60.0f;
	private static final double CHARGE_CANCEL_RANGE = 18.0D;
	private int chargeSoundTimer = 0;
	private static final int CHARGE_SOUND_INTERVAL = 20;
	/**
	 * Five counted hits raise the shield for BLOCK_DURATION ticks; after it drops, hits are not
	 * counted for BLOCK_COOLDOWN_MAX ticks.
	 */
	private static final int BLOCK_THRESHOLD = 5;
	private int blockCooldown = 0;
	private static final int BLOCK_COOLDOWN_MAX = 100;
	private static final int BLOCK_DURATION = 101;
	private int blockTimer = 0;
	private int blockingStartTick = 0;
	private int chargeWindupTimer = 0;
	private int chargeDurationTimer = 0;
	private Vec3 chargeDirection = null;
	private boolean chargeImpactExecuted = false;
	/**
	 * Fractions of incoming damage that m_6515_ removes when not blocking.
	 */
	private static final float BASE_RESISTANCE = 0.3f;
	private static final float LOW_HEALTH_RESISTANCE = 0.9f;
	private boolean bossNearby = false;
	/**
	 * Search sizes for maintainAggro: 128 for the boss, 64 for players, and 80 as the distance at
	 * which a kept target is dropped.
	 */
	private static final double BOSS_DETECT_RANGE = 128.0D;
	private static final int AGGRO_CHECK_INTERVAL = 5;
	private static final double AGGRO_PLAYER_SEARCH_RANGE = 64.0D;
	private static final double AGGRO_LOSE_RANGE = 80.0D;

	/**
	 * Spawn-packet constructor; it ignores the packet and builds the entity from the registered
	 * type.
	 */
	public ArmoredgastonEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(MotballModEntities.ARMOREDGASTON.get(), world);
	}

	public ArmoredgastonEntity(EntityType<ArmoredgastonEntity> type, Level world) {
		super(type, world);
		f_21364_ = 25;
		m_21557_(false);
		m_274367_(1.0f);
	}

	/**
	 * Registers every synced key with its default; a new accessor needs a default here before any
	 * getter or setter uses it.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "armorgaston");
		this.f_19804_.m_135372_(IS_CHARGING, false);
		this.f_19804_.m_135372_(IS_BLOCKING, false);
		this.f_19804_.m_135372_(BLOCK_COUNT, 0);
		this.f_19804_.m_135372_(CHARGE_STATE, 0);
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	public boolean isCharging() {
		return this.f_19804_.m_135370_(IS_CHARGING);
	}

	public void setCharging(boolean charging) {
		this.f_19804_.m_135381_(IS_CHARGING, charging);
	}

	/**
	 * Blocking comes from the synced IS_BLOCKING flag, so the melee goal, the damage override, the
	 * hurt sound and the predicates all see the same value on both sides.
	 */
	@Override
	public boolean m_21254_() {
		return this.f_19804_.m_135370_(IS_BLOCKING);
	}

	public void setBlocking(boolean blocking) {
		this.f_19804_.m_135381_(IS_BLOCKING, blocking);
	}

	public int getBlockCount() {
		return this.f_19804_.m_135370_(BLOCK_COUNT);
	}

	public void setBlockCount(int count) {
		this.f_19804_.m_135381_(BLOCK_COUNT, count);
	}

	public int getChargeState() {
		return this.f_19804_.m_135370_(CHARGE_STATE);
	}

	public void setChargeState(int state) {
		this.f_19804_.m_135381_(CHARGE_STATE, state);
	}

	private boolean isGastonballBoss(LivingEntity entity) {
		return entity != null && entity.m_6095_() == MotballModEntities.GASTONBALL.get();
	}

	/**
	 * Any ArmoredgastonEntity counts as an ally, including this mob itself.
	 */
	private boolean isAllyArmoredGaston(LivingEntity entity) {
		return entity instanceof ArmoredgastonEntity;
	}

	/**
	 * Picks the target on the server in tiers: the first GASTONBALL's target if it qualifies; else
	 * the current target if it qualifies and is within 80 blocks; else the nearest qualifying
	 * player within 64; else none. A target qualifies when m_6084_ holds, it is neither a
	 * GASTONBALL nor an ArmoredgastonEntity, and it is not a player for whom m_7500_ or m_5833_
	 * holds.
	 */
	private void maintainAggro() {
		if (m_9236_().m_5776_())
			return;
		net.minecraft.world.phys.AABB searchBox = this.m_20191_().m_82400_(BOSS_DETECT_RANGE);
		List<Mob> bosses = m_9236_().m_6443_(Mob.class, searchBox,
				e -> e.m_6095_() == MotballModEntities.GASTONBALL.get() && e.m_6084_());
		if (!bosses.isEmpty()) {
			bossNearby = true;
			// get(0) takes whichever boss the level query lists first, not the closest one.
			Mob boss = bosses.get(0);
			LivingEntity bossTarget = boss.m_5448_();
			if (bossTarget != null && bossTarget.m_6084_() && !isGastonballBoss(bossTarget) && !isAllyArmoredGaston(bossTarget)
					&& !(bossTarget instanceof Player p && (p.m_7500_() || p.m_5833_()))) {
				// Setting only on change avoids calling m_6710_ every 5 ticks with the same
				// entity.
				if (this.m_5448_() != bossTarget) {
					this.m_6710_(bossTarget);
				}
				// When the boss exists but its target does not qualify, control falls through to
				// the normal tiers below.
				return;
			}
		} else {
			bossNearby = false;
		}
		LivingEntity current = this.m_5448_();
		if (current != null && current.m_6084_() && !isGastonballBoss(current) && !isAllyArmoredGaston(current)
				&& !(current instanceof Player p && (p.m_7500_() || p.m_5833_()))
				&& this.m_20270_(current) <= AGGRO_LOSE_RANGE) {
			return;
		}
		List<Player> players = m_9236_().m_6443_(Player.class,
				this.m_20191_().m_82400_(AGGRO_PLAYER_SEARCH_RANGE),
				p -> p.m_6084_() && !p.m_7500_() && !p.m_5833_());
		if (!players.isEmpty()) {
			// Sorting by squared distance: players at 10 and 30 blocks compare as 100 and 900, so
			// the one at 10 is chosen.
			players.sort((p1, p2) -> Double.compare(this.m_20280_(p1), this.m_20280_(p2)));
			this.m_6710_(players.get(0));
		} else {
			// A null target makes ShieldMeleeAttackGoal's continue check return false.
			this.m_6710_(null);
		}
	}

	private void updateBossNearbyStatus() {
		maintainAggro();
	}

	/**
	 * Same nearest-player tier as maintainAggro, but it leaves the target unchanged when no player
	 * qualifies.
	 */
	private void findAndTargetPlayer() {
		List<Player> players = m_9236_().m_6443_(Player.class,
				this.m_20191_().m_82400_(AGGRO_PLAYER_SEARCH_RANGE),
				p -> p.m_6084_() && !p.m_7500_() && !p.m_5833_());
		if (!players.isEmpty()) {
			players.sort((p1, p2) -> Double.compare(this.m_20280_(p1), this.m_20280_(p2)));
			this.m_6710_(players.get(0));
		}
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Lower priority numbers take precedence within each selector; the player finder (1) ranks
	 * above the retaliation goal (5), and melee (3) ranks above strolling, looking around and
	 * floating.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
				(target) -> target instanceof Player p && (p.m_6084_() && !p.m_7500_() && !p.m_5833_())));
		this.f_21345_.m_25352_(3, new ShieldMeleeAttackGoal(this, 1.0, true));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.6));
		this.f_21346_.m_25352_(5, (new HurtByTargetGoal(this, ArmoredgastonEntity.class)).m_26044_());
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
	}

	/**
	 * Melee goal that defers to the charge and the block: it will not start or continue while
	 * either is active, and it stops whenever the charge conditions would let one begin.
	 */
	public class ShieldMeleeAttackGoal extends MeleeAttackGoal {
		private final ArmoredgastonEntity gaston;

		public ShieldMeleeAttackGoal(ArmoredgastonEntity mob, double speedMod, boolean followingTargetEvenIfNotSeen) {
			super(mob, speedMod, followingTargetEvenIfNotSeen);
			this.gaston = mob;
		}

		@Override
		protected int m_25566_() {
			return 20;
		}

		/**
		 * Start check, in order: refuse during windup, charge or block; refuse when a charge could
		 * start now; start at once inside squared distance 9 (3 blocks) without consulting super;
		 * otherwise defer to super.
		 */
		@Override
		public boolean m_8036_() {
			if (gaston.isCharging() || gaston.getChargeState() > 0)
				return false;
			if (gaston.m_21254_())
				return false;
			LivingEntity target = gaston.m_5448_();
			// leave the target to the charge when it is in charge range and the charge is ready and can start
			if (target != null && target.m_6084_()) {
				double dist = gaston.m_20270_(target);
				if (dist >= CHARGE_MIN_RANGE && dist <= CHARGE_MAX_RANGE && gaston.chargeCooldown <= 0 && gaston.canChargeAt(target)) {
					return false;
				}
			}
			if (target != null && target.m_6084_() && !isGastonballBoss(target) && !isAllyArmoredGaston(target)) {
				if (target instanceof Player p && (p.m_7500_() || p.m_5833_()))
					return false;
				if (gaston.m_20280_(target) <= 9.0)
					return true;
			}
			return super.m_8036_();
		}

		/**
		 * Continue check repeats the target rules and the charge hand-off, so a running melee ends
		 * on the tick a charge becomes possible.
		 */
		@Override
		public boolean m_8045_() {
			LivingEntity target = gaston.m_5448_();
			if (target == null || !target.m_6084_() || isGastonballBoss(target) || isAllyArmoredGaston(target))
				return false;
			if (target instanceof Player p && (p.m_7500_() || p.m_5833_()))
				return false;
			if (target != null) {
				double dist = gaston.m_20270_(target);
				if (dist >= CHARGE_MIN_RANGE && dist <= CHARGE_MAX_RANGE && gaston.chargeCooldown <= 0 && gaston.canChargeAt(target))
					return false;
			}
			return !gaston.isCharging() && !gaston.m_21254_();
		}

		/**
		 * Fixed squared reach of 9 (3 blocks), whatever either mob's size; m_6739_ compares it
		 * with the squared distance it receives.
		 */
		@Override
		protected double m_6639_(LivingEntity entity) {
			return 9.0;
		}

		/**
		 * Does nothing during a charge or block. Otherwise, inside reach and when m_25564_ holds,
		 * it calls m_25563_, plays the woosh, applies doMeleeAttack with NORMAL_KNOCKBACK and
		 * queues the punch one-shot.
		 */
		@Override
		protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
			if (gaston.isCharging() || gaston.m_21254_() || isGastonballBoss(enemy) || isAllyArmoredGaston(enemy))
				return;
			if (distToEnemySqr <= this.m_6639_(enemy) && this.m_25564_()) {
				this.m_25563_();
				gaston.m_5496_(MotballModSounds.ARMORGASTON_SHIELDWOOSH.get(), 1, 1);
				gaston.doMeleeAttack(enemy, NORMAL_KNOCKBACK);
				gaston.animationprocedure = "punch";
				gaston.setAnimation("punch");
			}
		}
	}

    /**
     * Applies the ram to each listed entity once per charge; bosses, allies and two other mob
     * types of this mod are spared. Each entity is handled in its own try, so one failure is
     * logged and the rest are still hit.
     */
    public void executeChargeImpact(List<LivingEntity> hitEntities) {
    	if (isCharging() && !chargeImpactExecuted) {
    		chargeImpactExecuted = true;
    		m_5496_(MotballModSounds.ARMORGASTON_RAMHIT.get(), 1.5F, 0.9F);
    		for (LivingEntity entity : hitEntities) {
    			if (entity != null && entity.m_6084_() && !isGastonballBoss(entity) && !isAllyArmoredGaston(entity)
    					&& entity.m_6095_() != MotballModEntities.SWORDGASTON.get()
    					&& entity.m_6095_() != MotballModEntities.FARTBLASTERGASTON.get()) {
    				try {
    					boolean shieldBlocked = false;
    					if (entity instanceof Player player) {
    						// a raised shield absorbs most of the ram but is damaged and put on cooldown
    						if (player.m_6117_() && player.m_21211_().m_41720_() instanceof ShieldItem) {
    							shieldBlocked = true;
    							ItemStack shieldStack = player.m_21211_();
    							shieldStack.m_41622_(310, player, p -> p.m_21190_(player.m_7655_()));
    							player.m_36335_().m_41524_(shieldStack.m_41720_(), 100);
    							player.m_5810_();
    							m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
    								SoundEvents.f_12347_, SoundSource.HOSTILE, 1.0F, 1.0F);
    							if (m_9236_() instanceof ServerLevel serverLevel) {
    								serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1,
    										player.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
    							}
    						}
    					}
    					// Ram damage is 11.2 against players and 12 otherwise; a shield block
    					// keeps 35%, so a blocking player takes 11.2 × 0.35 = 3.92.
    					float damage = entity instanceof Player ? 11.2f : 12.0f;
    					if (shieldBlocked) {
    						damage *= 0.35f;
    					}
    					entity.m_6469_(this.m_269291_().m_269333_(this), damage);
    					if (!shieldBlocked) {
    						// Knockback uses the unit vector from this mob to the entity, scaled
    						// by 10 horizontally with a fixed 0.8 upward; an entity due east gets
    						// (10, 0.8, 0) passed to m_5997_.
    						Vec3 knockbackVec = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
    						entity.m_5997_(knockbackVec.f_82479_ * SUPER_KNOCKBACK, 0.8, knockbackVec.f_82481_ * SUPER_KNOCKBACK);
    					} else {
    						// A blocked ram cancels the entity's horizontal motion but keeps its
    						// vertical speed.
    						entity.m_20334_(0, entity.m_20184_().f_82480_, 0);
    					}
    					// Raises f_19802_ to at least 20 and leaves a larger existing value in
    					// place.
    					entity.f_19802_ = Math.max(entity.f_19802_, 20);
    				} catch (Exception e) {
    					LOGGER.warn("Error applying charge damage", e);
    				}
    			}
    		}
    		// endCharge resets animationprocedure and ANIMATION to "empty", so chargehit must be
    		// set after it. endCharge also clears chargeImpactExecuted, so the isCharging test is
    		// what prevents a second impact.
    		endCharge();
    		animationprocedure = "chargehit";
    		setAnimation("chargehit");
    	}
    }

	/**
	 * Successful end: clears the charge fields, restores the f_22279_ base to 0.3 (the
	 * createAttributes value), zeroes velocity, starts the 80-tick cooldown and writes "empty" to
	 * ANIMATION directly. It runs after an impact and when the target comes within 2.4 blocks.
	 */
	public void endCharge() {
		setCharging(false);
		chargeTarget = null;
		chargeDirection = null;
		this.m_21051_(Attributes.f_22279_).m_22100_(0.3);
		this.m_20256_(Vec3.f_82478_);
		this.chargeCooldown = CHARGE_COOLDOWN_MAX;
		setChargeState(0);
		chargeWindupTimer = 0;
		chargeDurationTimer = 0;
		chargeSoundTimer = 0;
		chargeImpactExecuted = false;
		this.animationprocedure = "empty";
		this.f_19804_.m_135381_(ANIMATION, "empty");
		lastProcedureAnim = "";
	}

	/**
	 * Same reset as endCharge except it queues the chargemiss animation; running-charge cancels
	 * and every failure in startActualCharge go through it, so each of them starts the cooldown.
	 */
	public void endChargeMiss() {
		setCharging(false);
		chargeTarget = null;
		chargeDirection = null;
		this.m_21051_(Attributes.f_22279_).m_22100_(0.3);
		this.m_20256_(Vec3.f_82478_);
		this.chargeCooldown = CHARGE_COOLDOWN_MAX;
		setChargeState(0);
		chargeWindupTimer = 0;
		chargeDurationTimer = 0;
		chargeSoundTimer = 0;
		chargeImpactExecuted = false;
		this.animationprocedure = "chargemiss";
		setAnimation("chargemiss");
		lastProcedureAnim = "";
	}

	/**
	 * Starts a 101-tick block that m_6075_ counts down; blockingStartTick records f_19797_ at the
	 * start.
	 */
	public void startBlocking() {
		setBlocking(true);
		blockTimer = BLOCK_DURATION;
		blockingStartTick = this.f_19797_;
		this.animationprocedure = "blocking";
		setAnimation("blocking");
	}

	/**
	 * Drops the shield and starts the 100-tick cooldown, during which the damage override counts
	 * no hits. It also zeroes the count, so the next block again needs five hits.
	 */
	public void endBlocking() {
		setBlocking(false);
		blockTimer = 0;
		blockCooldown = BLOCK_COOLDOWN_MAX;
		setBlockCount(0);
		this.animationprocedure = "empty";
		setAnimation("empty");
		lastProcedureAnim = "";
	}

	/**
	 * Damage is 5 to players and 12 otherwise. Knockback is the raw offset times strength times
	 * 0.03, so it grows with distance: 2 blocks along x with strength 1.5 gives 2 × 1.5 × 0.03 =
	 * 0.09, plus 0.2 upward.
	 */
	public void doMeleeAttack(LivingEntity target, float knockbackStrength) {
		if (isGastonballBoss(target) || isAllyArmoredGaston(target))
			return;
		float damage = target instanceof Player ? 5 : 12;
		target.m_6469_(this.m_269291_().m_269333_(this), damage);
		double knockbackX = target.m_20185_() - this.m_20185_();
		double knockbackZ = target.m_20189_() - this.m_20189_();
		target.m_5997_(knockbackX * knockbackStrength * 0.03, 0.2, knockbackZ * knockbackStrength * 0.03);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Adds one CHEESESHIELD item on top of whatever super drops.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		this.m_19983_(new ItemStack(MotballModItems.CHEESESHIELD.get()));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		if (m_21254_())
			return MotballModSounds.ARMORGASTON_BLOCKHIT.get();
		return MotballModSounds.GASTONBALL_HURT.get();
	}

	@Override
	public SoundEvent m_5592_() {
		return MotballModSounds.ARMORGASTON_DEATH.get();
	}

	/**
	 * While blocking, the amount passes through unchanged; the blocking cut is the 10% scaling in
	 * m_6469_. Otherwise resistance is 0.9 when m_21223_ is below half of m_21233_, else 0.3: with
	 * m_21233_ at 160, a 10-point hit becomes 7 at 100 and 1 at 70.
	 */
	@Override
	public float m_6515_(DamageSource source, float damage) {
		if (m_21254_())
			return damage;
		// takes less damage once below half health
		float resistance = this.m_21223_() < this.m_21233_() / 2.0F ? LOW_HEALTH_RESISTANCE : BASE_RESISTANCE;
		return damage * (1.0f - resistance);
	}

	/**
	 * Rejects damage whose m_7639_ is an ArmoredgastonEntity or a GASTONBALL mob, and seven listed
	 * damage types, before any counting. Those cases return false without adding to the block
	 * count or reaching super.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source.m_7639_() instanceof ArmoredgastonEntity)
			return false;
		if (source.m_7639_() instanceof LivingEntity attacker && isGastonballBoss(attacker))
			return false;
		if (source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268585_)
				|| source.m_276093_(DamageTypes.f_268722_) || source.m_276093_(DamageTypes.f_268565_)
				|| source.m_276093_(DamageTypes.f_268526_) || source.m_276093_(DamageTypes.f_268482_))
			return false;
		// While blocking, the amount is cut to 10% before super, so 20 becomes 2. When f_46443_ is
		// set, eight particles spawn at random offsets within ±0.3 horizontally and 0.5 to 1.3
		// above m_20186_.
		if (m_21254_()) {
			amount *= 0.1f;
			if (m_9236_().f_46443_) {
				for (int i = 0; i < 8; i++) {
					double offsetX = (f_19796_.m_188500_() - 0.5D) * 0.6D;
					double offsetY = 0.5D + f_19796_.m_188500_() * 0.8D;
					double offsetZ = (f_19796_.m_188500_() - 0.5D) * 0.6D;
					m_9236_().m_7106_(ParticleTypes.f_123797_,
						this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 0, 0.05, 0);
				}
			}
		}
		// repeated hits from an attacker make it raise its shield
		if (!m_21254_() && blockCooldown <= 0) {
			// A hit counts when m_7640_ or, failing that, m_7639_ yields an entity; damage with
			// neither is not counted. The count does not decay with time, so any five counted hits
			// trigger a block, but only the server starts it.
			Entity sourceEntity = source.m_7640_();
			if (sourceEntity == null)
				sourceEntity = source.m_7639_();
			if (sourceEntity != null) {
				int newCount = getBlockCount() + 1;
				setBlockCount(newCount);
				if (newCount >= BLOCK_THRESHOLD && !(this.m_9236_().m_5776_())) {
					startBlocking();
				}
			}
		}
		return super.m_6469_(source, amount);
	}

	/**
	 * Persists the texture, charge flag, charge phase, cooldowns and hit count; chargeTarget,
	 * chargeDirection, the timers and IS_BLOCKING are not written. A reloaded mob with a charge
	 * flag or nonzero phase therefore has a null chargeTarget, and its first server tick cancels
	 * the charge.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128379_("IsCharging", isCharging());
		compound.m_128405_("ChargeCooldown", chargeCooldown);
		compound.m_128405_("BlockCount", getBlockCount());
		compound.m_128405_("BlockCooldown", blockCooldown);
		compound.m_128405_("ChargeState", getChargeState());
		compound.m_128379_("BossNearby", bossNearby);
	}

	/**
	 * Each key is read only if present, so missing keys keep the defaults from m_8097_ and the
	 * field initialisers.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("IsCharging"))
			setCharging(compound.m_128471_("IsCharging"));
		if (compound.m_128441_("ChargeCooldown"))
			chargeCooldown = compound.m_128451_("ChargeCooldown");
		if (compound.m_128441_("BlockCount"))
			setBlockCount(compound.m_128451_("BlockCount"));
		if (compound.m_128441_("BlockCooldown"))
			blockCooldown = compound.m_128451_("BlockCooldown");
		if (compound.m_128441_("ChargeState"))
			setChargeState(compound.m_128451_("ChargeState"));
		if (compound.m_128441_("BossNearby"))
			bossNearby = compound.m_128471_("BossNearby");
	}

	/**
	 * Rejects targets beyond 12 blocks, then casts a block ray from this mob's m_20188_ height to
	 * the target's. A block hit still passes when m_203195_ places the hit block within 1.0 of the
	 * end point.
	 */
	private boolean hasClearLineOfSight(LivingEntity target) {
		if (this.m_20270_(target) > CHARGE_LOS_CHECK_DISTANCE)
			return false;
		Vec3 start = new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
		Vec3 end = new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());
		BlockHitResult hitResult = m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, this));
		if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
			return hitResult.m_82425_().m_203195_(end, 1.0);
		}
		return true;
	}

	/**
	 * Compares the direction from m_20252_ with the unit vector to the target; clamping the dot to
	 * [-1, 1] keeps acos from returning NaN on rounding. A target 45° off-axis gives a dot of
	 * about 0.707 and passes the 60° limit; one at 90° gives 0 and fails.
	 */
	private boolean isTargetInFrontalCone(LivingEntity target, float maxAngle) {
		Vec3 lookVec = this.m_20252_(1.0F);
		Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
		double dot = lookVec.m_82526_(toTarget);
		double angle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, dot))));
		return angle <= maxAngle;
	}

	/**
	 * All three tests must pass; the distance-limited ray runs first, and the step scan runs only
	 * when the cone test also passes.
	 */
	private boolean canChargeAt(LivingEntity target) {
		return hasClearLineOfSight(target) && isTargetInFrontalCone(target, CHARGE_ANGLE_THRESHOLD) && isChargePathClear(target);
	}

	/**
	 * Walks toward the target's position predicted 0.8 s ahead in eight equal steps and tests the
	 * seven inner points, each at its block and the block above, with m_280296_. The start and end
	 * points are not tested; for a 12-block path the probes fall at 1.5, 3.0, up to 10.5 blocks.
	 */
	private boolean isChargePathClear(LivingEntity target) {
		Vec3 startPos = this.m_20182_();
		Vec3 endPos = predictTargetPosition(target, 0.8f);
		Vec3 direction = endPos.m_82546_(startPos).m_82541_();
		double distance = startPos.m_82554_(endPos);
		double stepSize = distance / CHARGE_PATH_CHECK_STEPS;
		for (int i = 1; i < CHARGE_PATH_CHECK_STEPS; i++) {
			Vec3 checkPos = startPos.m_82549_(direction.m_82490_(stepSize * i));
			BlockPos checkBlock = new BlockPos(Mth.m_14107_(checkPos.f_82479_), Mth.m_14107_(checkPos.f_82480_), Mth.m_14107_(checkPos.f_82481_));
			if (m_9236_().m_8055_(checkBlock).m_280296_() || m_9236_().m_8055_(checkBlock.m_7494_()).m_280296_()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Extrapolates horizontal motion over predictionTime seconds at 20 ticks each, then keeps only
	 * 35% of that lead; Y stays at the current height. With x motion 0.2 and predictionTime 0.5,
	 * the raw lead is 0.2 × 0.5 × 20 = 2.0 blocks and the returned lead is 0.7.
	 */
	private Vec3 predictTargetPosition(LivingEntity target, float predictionTime) {
		Vec3 currentPos = target.m_20182_();
		Vec3 motion = target.m_20184_();
		double predictedX = currentPos.f_82479_ + motion.f_82479_ * predictionTime * 20;
		double predictedZ = currentPos.f_82481_ + motion.f_82481_ * predictionTime * 20;
		return new Vec3(
			Mth.m_14139_(CHARGE_PREDICTION_FACTOR, currentPos.f_82479_, predictedX),
			currentPos.f_82480_,
			Mth.m_14139_(CHARGE_PREDICTION_FACTOR, currentPos.f_82481_, predictedZ)
		);
	}

	/**
	 * True within 3.6 blocks (MELEE_RANGE × 1.2) with a clear ray, while the charge start needs at
	 * least 4 blocks.
	 */
	private boolean shouldMeleeInstead(LivingEntity target) {
		double dist = this.m_20270_(target);
		return dist <= MELEE_RANGE * 1.2 && hasClearLineOfSight(target);
	}

	/**
	 * Fixed order each tick: aggro refresh every 5 ticks, charge validation, charge start,
	 * cooldown, charge movement and impact, block timers, windup countdown, then facing. Several
	 * charge branches return early, which also skips the block countdown, windup countdown and
	 * facing for that tick.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		this.m_6210_();
		if (this.f_19797_ % AGGRO_CHECK_INTERVAL == 0 && !m_9236_().m_5776_()) {
			maintainAggro();
		}
		LivingEntity target = this.m_5448_();
		// Cancels a windup or charge whose locked target is gone or no longer qualifies; a windup
		// cancelled here returns to state 0 without starting the cooldown.
		if (isCharging() || getChargeState() > 0) {
			boolean invalidTarget = chargeTarget == null || !chargeTarget.m_6084_()
					|| isGastonballBoss(chargeTarget) || isAllyArmoredGaston(chargeTarget)
					|| (chargeTarget instanceof Player p && (p.m_7500_() || p.m_5833_()));
			if (invalidTarget && !m_9236_().m_5776_()) {
				if (isCharging()) {
					endChargeMiss();
				} else {
					setChargeState(0);
					animationprocedure = "empty";
					setAnimation("empty");
					lastProcedureAnim = "";
				}
			}
		}
		if (isCharging() && !m_9236_().m_5776_()) {
			if (chargeDirection == null || chargeTarget == null || !chargeTarget.m_6084_()) {
				endChargeMiss();
			}
		}
		if (!m_9236_().m_5776_()) {
			// The start condition requires: server side, no phase, not blocking, a live target,
			// cooldown done and distance 4 to 16. initiateCharge then applies canChargeAt before
			// entering the windup.
			if ((target == null || !target.m_6084_() || !shouldMeleeInstead(target))
					&& !isCharging() && getChargeState() == 0 && !m_21254_() && target != null
					&& target.m_6084_() && chargeCooldown <= 0) {
				double dist = this.m_20270_(target);
				if (dist >= CHARGE_MIN_RANGE && dist <= CHARGE_MAX_RANGE) {
					initiateCharge(target);
				}
			}
			if (chargeCooldown > 0)
				chargeCooldown--;
			// Running charge, per tick: cancel when the target is an ArmoredgastonEntity, or when
			// a point 7 blocks ahead along chargeDirection lies more than 18 from the target's 0.3
			// s prediction. Otherwise it applies the line-of-sight rule, stops as a success within
			// 2.4 blocks, and then moves, checks for impact, counts down and plays sound.
			if (isCharging() && chargeDirection != null && chargeTarget != null && chargeTarget.m_6084_()) {
				if (chargeTarget instanceof ArmoredgastonEntity) {
					endChargeMiss();
					return;
				}
				Vec3 predictedTarget = predictTargetPosition(chargeTarget, 0.3f);
				Vec3 expectedPos = this.m_20182_().m_82549_(chargeDirection.m_82490_(7.0));
				double distToExpected = expectedPos.m_82554_(predictedTarget);
				if (distToExpected > CHARGE_CANCEL_RANGE) {
					endChargeMiss();
					return;
				}
				// A blocked view ends the charge only on ticks divisible by 5; on other ticks the
				// method returns before moving, so the charge pauses in place.
				if (!hasClearLineOfSight(chargeTarget)) {
					if (this.f_19797_ % 5 == 0) {
						endChargeMiss();
					}
					return;
				}
				double distToTarget = this.m_20270_(chargeTarget);
				// 2.4 is MELEE_RANGE × 0.8; reaching it ends the charge through endCharge without
				// dealing impact damage in this tick.
				if (distToTarget < MELEE_RANGE * 0.8) {
					endCharge();
					return;
				}
				if (!chargeTarget.m_6084_() || isGastonballBoss(chargeTarget) || isAllyArmoredGaston(chargeTarget)) {
					endChargeMiss();
					return;
				}
				// Movement is applied directly at 1.4 blocks per tick along the fixed direction,
				// with no vertical part; a set f_19862_ afterwards ends the charge as a miss.
				this.m_6478_(MoverType.SELF, new Vec3(chargeDirection.f_82479_ * CHARGE_SPEED, 0, chargeDirection.f_82481_ * CHARGE_SPEED));
				if (this.f_19862_) {
					endChargeMiss();
					return;
				}
				// Zeroes stored velocity after the direct move, so the charge is carried only by
				// the m_6478_ step above.
				this.m_20256_(Vec3.f_82478_);
				// The impact area is the bounding box grown by 2.5 on each side; any qualifying
				// living entity inside triggers one executeChargeImpact for the whole list.
				net.minecraft.world.phys.AABB aoeBox = this.m_20191_().m_82400_(CHARGE_HIT_RANGE);
				List<LivingEntity> hitEntities = m_9236_().m_6443_(LivingEntity.class, aoeBox,
						e -> e != null && e != this && e.m_6084_() && !isGastonballBoss(e) && !isAllyArmoredGaston(e));
				if (!hitEntities.isEmpty() && !chargeImpactExecuted) {
					executeChargeImpact(hitEntities);
				}
				chargeDurationTimer--;
				chargeSoundTimer++;
				if (chargeSoundTimer >= CHARGE_SOUND_INTERVAL) {
					m_5496_(MotballModSounds.ARMORGASTON_CHARGE.get(), 1.8f, 0.9f + f_19796_.m_188501_() * 0.2f);
					chargeSoundTimer = 0;
				}
				// After 40 moving ticks without a hit or another stop, the charge ends as a miss.
				if (chargeDurationTimer <= 0) {
					endChargeMiss();
				}
			}
			if (blockCooldown > 0)
				blockCooldown--;
			if (m_21254_()) {
				blockTimer--;
				if (blockTimer <= 0) {
					endBlocking();
				}
			}
			// The windup counts down after the running-charge block, so a charge started here
			// first moves on the next tick.
			if (getChargeState() == 1) {
				chargeWindupTimer--;
				if (chargeWindupTimer <= 0) {
					startActualCharge();
				}
			}
			// Clears a nonzero phase left when no charge is running and the windup timer is spent.
			if (!isCharging() && getChargeState() > 0 && chargeWindupTimer <= 0) {
				setChargeState(0);
			}
		}
		// face the charge target during windup and the charge itself
		if ((getChargeState() == 1 || isCharging()) && chargeTarget != null && chargeTarget.m_6084_()) {
			double dx = chargeTarget.m_20185_() - this.m_20185_();
			double dz = chargeTarget.m_20189_() - this.m_20189_();
			// atan2(dz, dx) − 90 gives this game's yaw: a target toward +z gives 90 − 90 = 0, and
			// one toward +x gives −90.
			double yaw = Math.toDegrees(Math.atan2(dz, dx)) - 90;
			this.m_146922_((float) yaw);
			this.f_20883_ = (float) yaw;
			this.f_20885_ = (float) yaw;
		}
		// While blocking, turns toward m_5448_ by the yaw difference wrapped into [−180, 180]. The
		// 255 limit exceeds that range, so the full difference is applied each tick, and body and
		// head yaw fields get the same value.
		if (m_21254_()) {
			final float BLOCK_TURN_SPEED = 255.0f;
			final boolean BLOCK_USE_LOOK_CONTROL = true;
			final boolean BLOCK_FACE_TARGET = true;
			LivingEntity blockTarget = this.m_5448_();
			if (blockTarget != null && blockTarget.m_6084_()) {
				double dx = blockTarget.m_20185_() - this.m_20185_();
				double dz = blockTarget.m_20189_() - this.m_20189_();
				double targetYaw = Math.toDegrees(Math.atan2(dz, dx)) - 90;
				float currentYaw = this.m_146908_();
				float deltaYaw = (float) (targetYaw - currentYaw);
				while (deltaYaw < -180)
					deltaYaw += 360;
				while (deltaYaw > 180)
					deltaYaw -= 360;
				float rotationStep = Math.signum(deltaYaw) * Math.min(Math.abs(deltaYaw), BLOCK_TURN_SPEED);
				float newYaw = currentYaw + rotationStep;
				this.m_146922_(newYaw);
				this.f_20883_ = newYaw;
				this.f_20885_ = newYaw;
				this.f_20884_ = newYaw;
				if (this.f_21365_ != null) {
					this.f_21365_.m_24960_(blockTarget, 30.0F, 30.0F);
				}
			}
		}
	}

	/**
	 * Ignored while any phase is active. Otherwise, if canChargeAt passes, it locks the target,
	 * arms the 13-tick windup, enters state 1 and plays the charge sound; if canChargeAt fails
	 * nothing changes, and the tick tries again later.
	 */
	public void initiateCharge(LivingEntity target) {
		if (isCharging() || getChargeState() > 0)
			return;
		if (isGastonballBoss(target) || isAllyArmoredGaston(target) || target instanceof ArmoredgastonEntity)
			return;
		if (target instanceof Player p && (p.m_7500_() || p.m_5833_()))
			return;
		if (canChargeAt(target)) {
			chargeTarget = target;
			currentTarget = target;
			chargeWindupTimer = CHARGE_WINDUP_TIME;
			setChargeState(1);
			chargeSoundTimer = 0;
			chargeImpactExecuted = false;
			m_5496_(MotballModSounds.ARMORGASTON_CHARGE.get(), 2, 1);
			animationprocedure = "charging";
			setAnimation("charging");
		}
	}

	/**
	 * Re-checks the target and line of sight after the windup, then fixes a horizontal unit
	 * direction toward the 0.5 s prediction. If that point is within 0.1 blocks horizontally, no
	 * direction is formed and the charge ends as a miss, so every failure here starts the cooldown
	 * without any movement.
	 */
	private void startActualCharge() {
		if (chargeTarget != null && chargeTarget.m_6084_() && !isGastonballBoss(chargeTarget) && !isAllyArmoredGaston(chargeTarget)) {
			if (chargeTarget instanceof Player p && (p.m_7500_() || p.m_5833_())) {
				endChargeMiss();
				return;
			}
			if (!hasClearLineOfSight(chargeTarget)) {
				endChargeMiss();
				return;
			}
			setCharging(true);
			setChargeState(2);
			Vec3 predictedPos = predictTargetPosition(chargeTarget, 0.5f);
			double dx = predictedPos.f_82479_ - this.m_20185_();
			double dz = predictedPos.f_82481_ - this.m_20189_();
			double dist = Math.sqrt(dx * dx + dz * dz);
			if (dist > 0.1) {
				chargeDirection = new Vec3(dx / dist, 0, dz / dist).m_82541_();
				chargeDurationTimer = CHARGE_DURATION;
				animationprocedure = "chargingloop";
				setAnimation("chargingloop");
			} else {
				endChargeMiss();
			}
		} else {
			endChargeMiss();
		}
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(1.0f);
	}

	public static void init() {
	}

	/**
	 * The f_22279_ base of 0.3 set here is the value both charge end methods restore.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22276_, 160)
				.m_22268_(Attributes.f_22284_, 10).m_22268_(Attributes.f_22281_, 12).m_22268_(Attributes.f_22277_, 64)
				.m_22268_(Attributes.f_22278_, 0.8).m_22268_(Attributes.f_22282_, 1);
		return builder;
	}

	/**
	 * Loops idle during block, windup or charge. While a one-shot procedure is active it picks
	 * walking or idle from isMoving alone; otherwise idle also needs a limb swing within ±0.15.
	 */
	private PlayState movementPredicate(AnimationState<ArmoredgastonEntity> event) {
		if (this.m_21254_() || this.isCharging() || getChargeState() > 0) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		if (!this.animationprocedure.equals("empty")) {
			if (event.isMoving()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		if (!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));
	}

	/**
	 * Order of precedence: blocking loop, charge loop, windup animation, then the one-shot named
	 * by animationprocedure. A charge that has lost its target or direction is ended here on the
	 * server and stopped on both sides. A one-shot starts only when the name differs from
	 * lastProcedureAnim, and once the controller reports STOPPED the name returns to "empty" and
	 * the controller resets so the same name can play again.
	 */
	private PlayState procedurePredicate(AnimationState<ArmoredgastonEntity> event) {
		if (m_21254_()) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("blocking"));
		}
		if (isCharging()) {
			if (chargeTarget != null && chargeTarget.m_6084_() && chargeDirection != null) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("chargingloop"));
			}
			if (!m_9236_().m_5776_())
				endChargeMiss();
			this.animationprocedure = "empty";
			setAnimation("empty");
			lastProcedureAnim = "";
			event.getController().forceAnimationReset();
			return PlayState.STOP;
		}
		if (getChargeState() == 1) {
			return event.setAndContinue(RawAnimation.begin().thenPlay("charging"));
		}
		if (!(this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(lastProcedureAnim)) {
				event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
				lastProcedureAnim = this.animationprocedure;
			}
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				setAnimation("empty");
				lastProcedureAnim = "";
				event.getController().forceAnimationReset();
				return PlayState.STOP;
			}
			return PlayState.CONTINUE;
		}
		lastProcedureAnim = "";
		return PlayState.STOP;
	}

	/**
	 * Does not call super: each call raises f_20919_ by one, and at 20 the entity is removed as
	 * KILLED and m_21226_ runs.
	 */
	@Override
	protected void m_6153_() {
		++this.f_20919_;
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

	/**
	 * The movement controller blends over 2 ticks; the procedure controller switches with no
	 * blend.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
