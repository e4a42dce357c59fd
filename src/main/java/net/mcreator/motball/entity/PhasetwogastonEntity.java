/*
 * Defines a hostile boss mob that GeckoLib animates. Each server tick runs several steps in order:
 * boss music start and loop, an anti-float sequence that escalates while the boss stays off the
 * ground, the opening barrage, healing, target picking, rapid fire, the two repiece stages, an
 * unsticking hop and the boss-bar update. Melee hits walk a combo keyed by sequenceStage, and each
 * slam counts toward unlocking repiece. Animations are chosen on the server and sent as byte
 * entity events, which the client maps to the name the animation controller plays.
 */
package net.mcreator.motball.entity;

import java.util.Random;

import net.mcreator.motball.init.MotballModEntities;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends Monster for vanilla mob behaviour and implements GeoEntity, so GeckoLib draws it from
 * the cache field and the controller registered in registerControllers.
 */
public class PhasetwogastonEntity extends Monster implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot clip to play, or "empty" for none. On the client m_7822_ sets it from
	 * entity-event bytes, and the controller sets it back to "empty" when the clip ends. It is a
	 * plain field, so the byte events are what carry its value across.
	 */
	public String animationprocedure = "empty";

	public String getSyncedAnimation() {
		return this.animationprocedure;
	}

	public void setAnimation(String anim) {
		this.animationprocedure = anim;
	}

	public static void init() {
	}

	/**
	 * Ticks left before m_7327_ accepts another hit. It counts down once per tick, after the death
	 * check. Moves set it to 1, to PUNCH_COOLDOWN_TICKS, or to the 40- or 10-tick projectile
	 * cooldowns.
	 */
	private int attackCooldown = 0;

	/**
	 * Drives the 10% uppercut roll and the random target picks.
	 */
	private final Random random = new Random();

	private boolean slamPending = false;
	private int slamDelayTicks = 0;
	private static final int SLAM_ANIMATION_DELAY = 20;

	/**
	 * Sprint flag from the previous tick, so the run sound plays only on the tick sprinting
	 * begins.
	 */
	private boolean wasSprinting = false;

	/**
	 * Set by m_6667_. Once true, the tick only counts deathTicks and, after 25 ticks, finishes the
	 * death.
	 */
	private boolean deathAnimationStarted = false;
	private int deathTicks = 0;
	/**
	 * Consecutive server ticks on which the boss moved less than 0.02 blocks. The check compares
	 * squared distance against 0.0004 to the lastPos from the previous tick.
	 */
	private int stuckTicks = 0;
	private Vec3 lastPos = Vec3.f_82478_;

	// =================== ANTI-FLOAT SYSTEM ===================
	private int airborneTicks = 0;
	/**
	 * airborneTicks counts server ticks in a row off the ground. Reaching 100, which is 5 seconds
	 * at 20 ticks per second, starts the anti-float sequence.
	 */
	private static final int MAX_AIRBORNE_TICKS = 100;

	/**
	 * 0 is idle, 1 dodge, 2 wait, 3 ranged spam, 4 forced repiece. antiFloatTimer counts ticks
	 * inside the current state and is zeroed at each transition.
	 */
	private int antiFloatState = 0;
	private int antiFloatTimer = 0;
	/**
	 * Ticks spent in state 1. After 10 of them the sequence moves to the wait state.
	 */
	private int dodgeFailTimer = 0;
	/**
	 * Limits state 4 to one repiece start per sequence.
	 */
	private boolean hasForcedRepieceThisSequence = false;

	/**
	 * Boss bar shown to each player that begins tracking this entity. Every server tick sets its
	 * progress to the health fraction.
	 */
	private final ServerBossEvent bossEvent;

	private static final int DODGE_FAIL_DELAY_TICKS = 40;
	/**
	 * In state 3 the boss fires once every 4 ticks. Over the 600-tick state, with timer values 4,
	 * 8 … 600, that is up to 150 shots.
	 */
	private static final int ANTI_FLOAT_SPAM_INTERVAL_TICKS = 4;
	/**
	 * Length of the shot's velocity vector, in blocks per tick.
	 */
	private static final float ANTI_FLOAT_PROJECTILE_SPEED = 4.0f;

	// =================== SPAWN & MUSIC SYSTEM ===================
	private int rangedSpamTimer = 0;
	/**
	 * Makes the music start run only on the first server tick.
	 */
	private boolean hasSpawned = false;

	private int musicLoopTimer = 0;
	/**
	 * After 6520 ticks, which is 326 seconds, the track is played again to nearby players.
	 */
	private static final int MUSIC_LOOP_TICKS = 6520;

	/**
	 * 0 means idle. A stage-0 hit sets it to 1, and the tick advances it while it is at most
	 * BARRAGE_DURATION_TICKS. Trace: 1 hits and becomes 2, then 2 hits and becomes 3, which is
	 * over 2, so it resets, slams and moves to stage 1. That gives two barrage hits.
	 */
	private int barrageTimer = 0;
	private static final int BARRAGE_DURATION_TICKS = 2;
	/**
	 * While true, the animation controller loops "barrage" ahead of every other clip.
	 */
	private boolean isBarrageActive = false;
	/**
	 * Incremented by every performSlam and never reset here. After two slams, repiece stays
	 * unlocked for the rest of this entity's life.
	 */
	private int slamCount = 0;
	private static final int SLAMS_BEFORE_REPIECE = 2;

	// Player projectile tracking
	private int playerProjectileCount = 0;
	/**
	 * playerProjectileCount counts shots at flying players and is capped at this value. It resets
	 * to 0 on any server tick whose target is set and is not a flying player, and on death.
	 */
	private static final int MAX_PLAYER_PROJECTILES = 3;
	/**
	 * Cooldown after a shot at a flying player. Flying mobs use the shorter
	 * MOB_PROJECTILE_COOLDOWN.
	 */
	private static final int PLAYER_PROJECTILE_COOLDOWN = 40;
	private static final int MOB_PROJECTILE_COOLDOWN = 10;

	// Rapid fartblast system
	private boolean rapidFireActive = false;
	/**
	 * Ticks since rapid fire began. handleRapidFire shoots on multiples of 4 and ends the burst
	 * once the count passes 40.
	 */
	private int rapidFireTicks = 0;

	// Repiece system
	private boolean midRepieceActive = false;
	/**
	 * The dash (midRepieceActive) and the carry (repieceGrabActive) are never on together.
	 * startMidRepiece clears the grab, and handleMidRepiece clears the dash before the grab
	 * starts.
	 */
	private boolean repieceGrabActive = false;
	private LivingEntity repieceTarget = null;
	private int repieceDamageTicks = 0;
	private int repiecePlayerDamageTimer = 0;
	/**
	 * The boss's own Y when the grab began. The ascent stops 100 blocks above it.
	 */
	private double repieceAscentStartY = 0;
	private static final double REPIECE_ASCENT_HEIGHT = 100.0;
	/**
	 * Vertical speed in blocks per tick, upward during the ascent and downward after it.
	 */
	private static final double REPIECE_ASCENT_SPEED = 1.5;

	// =================== SEQUENCE SYSTEM ===================
	private int sequenceStage = 0;
	/**
	 * sequenceStage (0–6) picks the next combo move in m_7327_. Stage 3 is held while rapid fire
	 * runs, and stage 6 waits for a repiece. barrageHits counts stage-2 hits: hits 1–3 punch, 4
	 * and 5 do nothing, and 6 starts rapid fire.
	 */
	private int barrageHits = 0;
	/**
	 * Latched true once health falls to 30% of max and never cleared. It raises the uppercut and
	 * slam percentages and damage caps.
	 */
	private boolean enraged = false;

	private int repieceCount = 0;

	/**
	 * Passed with ExplosionInteraction.NONE, so the slam blast breaks no blocks.
	 */
	private static final float SLAM_EXPLOSION_RADIUS = 3.0f;
	private static final float SLAM_KNOCKBACK_PLAYER = 1.2f;
	private static final float SLAM_KNOCKBACK_MOB = 2.5f;
	/**
	 * Also the melee goal's attack interval.
	 */
	private static final int PUNCH_COOLDOWN_TICKS = 10;

	private static final float REPIECE_PLAYER_DAMAGE = 20000.0f;

	// Random target system
	private static final int RANDOM_TARGET_INTERVAL = 60;
	/**
	 * Every 60 ticks, a random valid entity within the 128-block box may replace the current
	 * target, even a valid one.
	 */
	private int randomTargetTimer = 0;

	/**
	 * Byte ids broadcast as entity events. m_7822_ maps each one to an animation name on the
	 * client.
	 */
	private static final byte ANIM_BARRAGE = 1;
	private static final byte ANIM_SLAM = 2;
	private static final byte ANIM_RAGEUPPERCUT = 3;
	private static final byte ANIM_DODGE = 4;
	private static final byte ANIM_DEATH = 5;
	private static final byte ANIM_RAPIDFIRE = 6;
	private static final byte ANIM_MIDREPIECE = 7;
	private static final byte ANIM_REPIECE = 8;

	/**
	 * Each sound has a fixed audible range of 16 blocks. Note that gastonball_rageuppercut plays
	 * the "gastonball_block" sound.
	 */
	private static final SoundEvent gastonball_barrage = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_ragebarrage"), 16);
	private static final SoundEvent gastonball_slam = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_slam"), 16);
	private static final SoundEvent gastonball_run = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_run"), 16);
	private static final SoundEvent gastonball_death = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_deathrage"), 16);
	private static final SoundEvent gastonball_hurt = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_hurt"), 16);
	private static final SoundEvent gastonball_idle = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_idle"), 16);
	private static final SoundEvent gastonball_rageuppercut = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_block"), 16);
	private static final SoundEvent repiece_mid_sound = SoundEvent.m_262856_(new ResourceLocation("motball", "repiece_mid"), 16);
	private static final SoundEvent repiece_grab_sound = SoundEvent.m_262856_(new ResourceLocation("motball", "repiece_grab"), 16);
	private static final SoundEvent gaston_bossmusic = SoundEvent.m_262856_(new ResourceLocation("motball", "phasetwo"), 16);

	/**
	 * Client spawn path. It ignores the packet and builds the entity from the registered AHHKING
	 * type.
	 */
	public PhasetwogastonEntity(PlayMessages.SpawnEntity packet, Level level) {
		this(MotballModEntities.AHHKING.get(), level);
	}

	/**
	 * Sets zero experience reward and a 1.5-block step height, keeps the mob from despawning, and
	 * starts the boss bar full.
	 */
	public PhasetwogastonEntity(EntityType<PhasetwogastonEntity> type, Level level) {
		super(type, level);
		this.f_21364_ = 0;
		this.m_274367_(1.5f);
		this.m_21530_();

		this.bossEvent = new ServerBossEvent(Component.m_237113_("Ahh King"), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);
		this.bossEvent.m_142711_(1.0F);

		this.lastPos = this.m_20182_();
	}

	// =================== MODEL/TEXTURE RESOURCES ===================
	public ResourceLocation getModelResource() {
		return new ResourceLocation("motball", "geo/panicahhking.geo.json");
	}

	public ResourceLocation getTextureResource() {
		return new ResourceLocation("motball", "textures/entity/yesfilter.png");
	}

	public String getTexture() {
		return "yesfilter";
	}

	public ResourceLocation getAnimationResource() {
		return new ResourceLocation("motball", "animations/model.animation.json");
	}
	// =================== END RESOURCES ===================

	public static AttributeSupplier.Builder createAttributes() {
		// Base monster attributes plus max health 1024, attack damage 770, speed 0.45, follow
		// range 256, knockback resistance 900, armor 30 and toughness 12.
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 1024).m_22268_(Attributes.f_22281_, 770).m_22268_(Attributes.f_22279_, 0.45).m_22268_(Attributes.f_22277_, 256)
				.m_22268_(Attributes.f_22278_, 900).m_22268_(Attributes.f_22284_, 30).m_22268_(Attributes.f_22285_, 12);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Every incoming effect is refused. Together with m_7301_ and the 5-tick clear in the tick,
	 * the boss keeps no effects.
	 */
	@Override
	public boolean m_147207_(MobEffectInstance effectInstance, Entity entity) {
		return false;
	}

	@Override
	public boolean m_7301_(MobEffectInstance effectInstance) {
		return false;
	}

	/**
	 * Despawn checks do nothing, and m_6785_ also refuses removal when far from players.
	 */
	@Override
	public void m_6043_() {
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	/**
	 * Knockback and pushes from other entities are ignored. The boss's own setDeltaMovement calls
	 * still move it.
	 */
	@Override
	public void m_147240_(double strength, double x, double z) {
	}

	@Override
	public void m_5997_(double x, double y, double z) {
	}

	@Override
	public void m_7334_(Entity entity) {
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	public boolean m_6063_() {
		return false;
	}

	/**
	 * The melee goal calls m_7327_ whenever a target is in reach, with its interval overridden to
	 * PUNCH_COOLDOWN_TICKS. Target selection tries retaliation first, then players, then any
	 * living entity that passes isValidTarget.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.5D, true) {
			@Override
			protected int m_25566_() {
				return PUNCH_COOLDOWN_TICKS;
			}
		});
		this.f_21345_.m_25352_(2, new LeapAtTargetGoal(this, 0.6f));
		this.f_21345_.m_25352_(3, new MoveTowardsTargetGoal(this, 1.3D, 32.0F));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 16.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
		// Random interval 10, with no line-of-sight or reachability requirement, filtered by
		// isValidTarget.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false, this::isValidTarget));
	}

	/**
	 * Rejects null entities, this entity, dead entities, tamed animals, creative or spectator
	 * players, and any other instance of this class. This also keeps slams and barrages from
	 * hitting fellow bosses.
	 */
	private boolean isValidTarget(LivingEntity e) {
		if (e == null || e == this || !e.m_6084_())
			return false;
		if (e instanceof TamableAnimal ta && ta.m_21824_())
			return false;
		if (e instanceof Player p && (p.m_7500_() || p.m_5833_()))
			return false;
		if (e instanceof PhasetwogastonEntity)
			return false;
		return true;
	}

	/**
	 * An entity counts as flying when it is off the ground with nonzero vertical speed. So a
	 * player mid-jump counts, and that sends m_7327_ down the projectile path. It also counts when
	 * it is one of four listed classes, or when its lowercased type text contains one of four
	 * words.
	 */
	private boolean isFlyingEntity(LivingEntity e) {
		if (e == null)
			return false;
		if (!e.m_20096_() && e.m_20184_().f_82480_ != 0)
			return true;
		if (e instanceof EnderDragon || e instanceof WitherBoss || e instanceof Ghast || e instanceof Phantom)
			return true;
		String typeName = e.m_6095_().toString().toLowerCase();
		return typeName.contains("fly") || typeName.contains("dragon") || typeName.contains("wither") || typeName.contains("ghast");
	}

	/**
	 * True after two slams, from either the barrage end or combo stages 4 and 5.
	 */
	private boolean isRepieceUnlocked() {
		return slamCount >= SLAMS_BEFORE_REPIECE;
	}

	private boolean isValidRepieceTarget(LivingEntity e) {
		return isValidTarget(e) && !(e instanceof Player);
	}

	private Player findBestPlayerTarget(double radius, boolean survivalOnly) {
		AABB area = this.m_20191_().m_82400_(radius);
		java.util.List<Player> players = this.m_9236_().m_45976_(Player.class, area);
		Player best = null;
		double bestDist = Double.MAX_VALUE;
		for (Player p : players) {
			if (!p.m_6084_())
				continue;
			if (survivalOnly && (p.m_7500_() || p.m_5833_()))
				continue;
			double d = this.m_20280_(p);
			if (d < bestDist) {
				bestDist = d;
				best = p;
			}
		}
		return best;
	}

	private LivingEntity findNearestLivingEntity(double radius) {
		AABB area = this.m_20191_().m_82400_(radius);
		java.util.List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, area);
		LivingEntity nearest = null;
		double bestDist = Double.MAX_VALUE;
		for (LivingEntity e : entities) {
			if (!isValidTarget(e))
				continue;
			double d = this.m_20280_(e);
			if (d < bestDist) {
				bestDist = d;
				nearest = e;
			}
		}
		return nearest;
	}

	/**
	 * Picks uniformly among valid entities in the bounding box grown by radius on every side, so
	 * corners reach further than radius. Returns null when none qualify.
	 */
	private LivingEntity findRandomTarget(double radius) {
		AABB area = this.m_20191_().m_82400_(radius);
		java.util.List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, area);
		java.util.List<LivingEntity> validTargets = new java.util.ArrayList<>();
		for (LivingEntity e : entities) {
			if (isValidTarget(e)) {
				validTargets.add(e);
			}
		}
		if (validTargets.isEmpty())
			return null;
		return validTargets.get(random.nextInt(validTargets.size()));
	}

	/**
	 * Searches a 64-block grown box for the non-player repiece candidate with the most health. The
	 * strict > keeps the first one found on ties.
	 */
	private LivingEntity findHighestHealthNonPlayerTarget() {
		AABB area = this.m_20191_().m_82400_(64.0);
		java.util.List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, area);
		LivingEntity best = null;
		float bestHp = -1.0f;
		for (LivingEntity e : entities) {
			if (e == null || e == this || !e.m_6084_())
				continue;
			if (e instanceof Player)
				continue;
			if (isValidRepieceTarget(e)) {
				float hp = e.m_21223_();
				if (hp > bestHp) {
					bestHp = hp;
					best = e;
				}
			}
		}
		return best;
	}

	/**
	 * Sets health to zero and then kills, so the target dies even while the boss is carrying it.
	 * Dead targets and players are left alone.
	 */
	private void executeRepieceKill(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		if (target instanceof Player)
			return;
		target.m_21153_(0);
		target.m_6074_();
	}

	/**
	 * Enters state 1 and dodges at once, so the first downward push lands on the same tick the
	 * 100-tick limit is reached.
	 */
	private void startAntiFloatSequence() {
		if (this.m_9236_().m_5776_())
			return;
		this.antiFloatState = 1;
		this.antiFloatTimer = 0;
		this.dodgeFailTimer = 0;
		this.hasForcedRepieceThisSequence = false;
		triggerAntiFloatDodge();
	}

	/**
	 * The timer is bumped before dispatch, so a state's first handled tick sees 1 and a 40-tick
	 * wait ends on its 40th tick.
	 */
	private void handleAntiFloatSequence() {
		if (this.m_9236_().m_5776_() || this.antiFloatState == 0)
			return;
		this.antiFloatTimer++;
		switch (this.antiFloatState) {
			case 1 -> {
				handleAntiFloatDodgePhase();
			}
			case 2 -> {
				handleAntiFloatWaitPhase();
			}
			case 3 -> {
				handleAntiFloatRangedPhase();
			}
			case 4 -> {
				handleAntiFloatRepiecePhase();
			}
		}
	}

	/**
	 * Every phase resets the whole sequence as soon as the boss is on the ground. A dodge that
	 * brings it down therefore ends the sequence early.
	 */
	private void handleAntiFloatDodgePhase() {
		if (this.m_20096_()) {
			resetAntiFloatSequence();
			return;
		}
		this.dodgeFailTimer++;
		if (this.dodgeFailTimer >= 10) {
			this.antiFloatState = 2;
			this.antiFloatTimer = 0;
		}
	}

	private void handleAntiFloatWaitPhase() {
		if (this.m_20096_()) {
			resetAntiFloatSequence();
			return;
		}
		if (this.antiFloatTimer >= 40) {
			this.antiFloatState = 3;
			this.antiFloatTimer = 0;
			this.rangedSpamTimer = 0;
		}
	}

	/**
	 * Shoots only when the current target is alive and valid. Missed intervals are not made up.
	 */
	private void handleAntiFloatRangedPhase() {
		if (this.m_20096_()) {
			resetAntiFloatSequence();
			return;
		}
		if (this.antiFloatTimer % ANTI_FLOAT_SPAM_INTERVAL_TICKS == 0) {
			LivingEntity target = this.m_5448_();
			if (target != null && target.m_6084_() && isValidTarget(target)) {
				shootFastProjectile(target);
				this.m_9236_().m_7605_(this, ANIM_RAPIDFIRE);
			}
		}
		if (this.antiFloatTimer >= 600) {
			this.antiFloatState = 4;
			this.antiFloatTimer = 0;
		}
	}

	/**
	 * Makes at most one repiece start. startMidRepiece itself resets the sequence to state 0, so a
	 * successful start ends it. With no candidate, it gives up after 20 ticks.
	 */
	private void handleAntiFloatRepiecePhase() {
		if (this.m_20096_()) {
			resetAntiFloatSequence();
			return;
		}
		if (!this.hasForcedRepieceThisSequence) {
			LivingEntity bestTarget = findHighestHealthNonPlayerTarget();
			if (bestTarget != null && bestTarget.m_6084_() && isValidRepieceTarget(bestTarget)) {
				startMidRepiece(bestTarget);
				this.hasForcedRepieceThisSequence = true;
			} else if (this.antiFloatTimer >= 20) {
				resetAntiFloatSequence();
			}
		}
	}

	/**
	 * Clears every anti-float counter and flag. airborneTicks is reset separately by the tick.
	 */
	private void resetAntiFloatSequence() {
		this.antiFloatState = 0;
		this.antiFloatTimer = 0;
		this.dodgeFailTimer = 0;
		this.rangedSpamTimer = 0;
		this.hasForcedRepieceThisSequence = false;
	}

	/**
	 * Drives the boss down at 5 blocks per tick, with a unit horizontal step toward the target.
	 * For a target due east that is (1, -5, 0). With no live target it drops straight down.
	 */
	private void triggerAntiFloatDodge() {
		if (this.m_9236_().m_5776_())
			return;
		this.m_9236_().m_7605_(this, ANIM_DODGE);
		this.m_5496_(gastonball_slam, 1.0F, 1.0F);
		LivingEntity t = this.m_5448_();
		if (t != null && t.m_6084_()) {
			Vec3 dir = t.m_20182_().m_82546_(this.m_20182_()).m_82541_();
			this.m_20334_(dir.f_82479_ * 1.0, -5.0, dir.f_82481_ * 1.0);
		} else {
			this.m_20334_(0.0, -5.0, 0.0);
		}
		this.attackCooldown = 1;
	}

	/**
	 * Aims from eye height to eye height and scales the unit vector by 4. A target 10 blocks east
	 * at the same eye level gets velocity (4, 0, 0). The particle sits half that vector ahead,
	 * here 2 blocks east.
	 */
	private void shootFastProjectile(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		FartblastEntity proj = new FartblastEntity(MotballModEntities.FARTBLAST.get(), this.m_9236_());
		proj.m_6034_(this.m_20185_(), this.m_20188_(), this.m_20189_());
		Vec3 dir = new Vec3(target.m_20185_() - this.m_20185_(), target.m_20188_() - this.m_20188_(), target.m_20189_() - this.m_20189_()).m_82541_();
		dir = dir.m_82490_(ANTI_FLOAT_PROJECTILE_SPEED);
		proj.m_20256_(dir);
		this.m_9236_().m_7967_(proj);
		this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + dir.f_82479_ * 0.5, this.m_20188_(), this.m_20189_() + dir.f_82481_ * 0.5, 0, 0, 0);
	}

	/**
	 * Takes a percentage of the target's max health, clamped to [min, max]. For 20 max health at
	 * 3% with range 1–50, 0.6 rises to 1. For 1000 max health at 8% with range 2–100, the result
	 * is 80. A null target gets min.
	 */
	private float getScaledDamage(LivingEntity target, float percentOfMaxHealth, float minDamage, float maxDamage) {
		if (target == null)
			return minDamage;
		float calculated = target.m_21233_() * (percentOfMaxHealth / 100.0f);
		return Math.max(minDamage, Math.min(maxDamage, calculated));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Every 5 ticks on the server, all effects are removed.
		if (!this.m_9236_().m_5776_() && this.f_19797_ % 5 == 0)
			this.m_21219_();

		if (!this.m_9236_().m_5776_() && !this.hasSpawned) {
			this.hasSpawned = true;
			for (Player p : this.m_9236_().m_6907_()) {
				if (p instanceof ServerPlayer sp) {
					// 1024 is a squared distance, which is 32 blocks. Nearby players first have
					// all their sounds stopped, then the track is played only to them.
					if (this.m_20280_(p) <= 1024) {
						sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null, null));
						sp.m_6330_(gaston_bossmusic, SoundSource.MUSIC, 1.0F, 1.0F);
					}
				}
			}
			this.musicLoopTimer = 0;
			this.barrageTimer = 0;
			this.isBarrageActive = false;
		}

		if (!this.m_9236_().m_5776_() && this.hasSpawned) {
			this.musicLoopTimer++;
			if (this.musicLoopTimer >= MUSIC_LOOP_TICKS) {
				this.musicLoopTimer = 0;
				for (Player p : this.m_9236_().m_6907_()) {
					if (p instanceof ServerPlayer sp) {
						if (this.m_20280_(p) <= 1024) {
							sp.m_6330_(gaston_bossmusic, SoundSource.MUSIC, 1.0F, 1.0F);
						}
					}
				}
			}
		}

		// Airborne counting is skipped during death and repiece, because the grab lifts the boss
		// on purpose.
		if (!this.m_9236_().m_5776_() && !this.deathAnimationStarted && !this.midRepieceActive && !this.repieceGrabActive) {
			if (!this.m_20096_()) {
				this.airborneTicks++;
			} else {
				this.airborneTicks = 0;
				if (this.antiFloatState != 0) {
					resetAntiFloatSequence();
				}
			}
			if (this.airborneTicks >= MAX_AIRBORNE_TICKS && this.antiFloatState == 0) {
				startAntiFloatSequence();
				this.airborneTicks = 0;
			}
			// Runs after the counters, so a landing on this tick has already reset the sequence
			// before any phase is handled.
			handleAntiFloatSequence();
		}

		// Runs the stage-0 barrage ticks set up by m_7327_. If the target is missing or invalid,
		// barrageTimer stays put and the barrage waits.
		if (!this.m_9236_().m_5776_() && this.sequenceStage == 0 && this.barrageTimer > 0 && this.barrageTimer <= BARRAGE_DURATION_TICKS) {
			LivingEntity target = this.m_5448_();
			if (target != null && target.m_6084_() && isValidTarget(target)) {
				this.isBarrageActive = true;
				if (this.barrageTimer == 1) {
					this.m_5496_(gastonball_barrage, 1.0F, 1.0F);
				}
				DamageSource source = this.m_9236_().m_269111_().m_269333_(this);
				float damage = getScaledDamage(target, 3.0f, 1.0f, 50.0f);
				target.m_6469_(source, damage);
				Vec3 dir = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
				// Negative direction, so the target is pulled slightly toward the boss rather than
				// pushed away.
				target.m_20334_(-dir.f_82479_ * 0.1, 0.05, -dir.f_82481_ * 0.1);
				this.barrageTimer++;
				if (this.barrageTimer > BARRAGE_DURATION_TICKS) {
					this.barrageTimer = 0;
					this.isBarrageActive = false;
					performSlam();
					this.sequenceStage = 1;
					this.attackCooldown = PUNCH_COOLDOWN_TICKS;
				}
			}
		}

		// Heals 0.5 per server tick whenever below max, which is 10 health per second.
		if (!this.m_9236_().m_5776_() && this.m_21223_() < this.m_21233_())
			this.m_5634_(0.5f);

		// With 1024 max health this triggers at 307.2 health or less.
		if (!this.m_9236_().m_5776_() && !this.enraged && this.m_21223_() <= this.m_21233_() * 0.3f) {
			this.enraged = true;
		}

		// Counts on both sides. After 25 ticks the parent death handling runs and the entity is
		// removed as killed. The return skips every step below.
		if (this.deathAnimationStarted) {
			this.deathTicks++;
			if (this.deathTicks > 25) {
				super.m_6667_(this.m_269291_().m_269264_());
				this.m_142687_(RemovalReason.KILLED);
			}
			return;
		}

		if (this.attackCooldown > 0)
			this.attackCooldown--;

		// An invalid target is replaced at once by a random pick. The 60-tick repick can swap even
		// a valid target. Sprinting is enabled only beyond a squared distance of 16, which is 4
		// blocks.
		if (!this.m_9236_().m_5776_()) {
			this.randomTargetTimer++;
			LivingEntity currentTarget = this.m_5448_();
			if (currentTarget == null || !currentTarget.m_6084_() || !isValidTarget(currentTarget)) {
				LivingEntity randomPick = findRandomTarget(128.0);
				if (randomPick != null) {
					this.m_6710_(randomPick);
					currentTarget = randomPick;
				}
			}
			if (this.randomTargetTimer >= RANDOM_TARGET_INTERVAL) {
				this.randomTargetTimer = 0;
				LivingEntity randomPick = findRandomTarget(128.0);
				if (randomPick != null && randomPick != currentTarget) {
					this.m_6710_(randomPick);
					currentTarget = randomPick;
				}
			}
			if (currentTarget != null && currentTarget.m_6084_()) {
				this.m_21563_().m_24960_(currentTarget, 30.0F, 30.0F);
				this.m_6858_(this.m_20280_(currentTarget) > 16.0);
			} else {
				this.m_6858_(false);
			}
		}

		// Read after retargeting, so the steps below see this tick's choice.
		LivingEntity target = this.m_5448_();

		if (this.m_20142_() && !this.wasSprinting)
			this.m_5496_(gastonball_run, 1.0F, 1.0F);
		this.wasSprinting = this.m_20142_();

		if (this.slamPending) {
			if (this.slamDelayTicks > 0) {
				this.slamDelayTicks--;
			} else {
				if (!this.m_9236_().m_5776_()) {
					performSlam();
				}
				this.slamPending = false;
			}
		}

		// Each handler returns at once on the client, so rapid fire and repiece only advance on
		// the server.
		if (this.rapidFireActive) {
			handleRapidFire();
		}

		if (this.midRepieceActive) {
			handleMidRepiece();
		}

		if (this.repieceGrabActive) {
			handleRepieceGrab();
		}

		// The flying-player shot cap refills whenever the target is set and is not a flying
		// player.
		if (!this.m_9236_().m_5776_() && target != null && !(isFlyingEntity(target) && target instanceof Player)) {
			this.playerProjectileCount = 0;
		}

		if (!this.m_9236_().m_5776_() && !this.deathAnimationStarted && !this.midRepieceActive && !this.repieceGrabActive) {
			Vec3 current = this.m_20182_();
			if (current.m_82557_(this.lastPos) < 0.0004)
				this.stuckTicks++;
			else
				this.stuckTicks = 0;
			// Only hops while no one-shot clip name is set and there is a target. It moves 3.5
			// blocks per tick backward along the look direction and 0.8 upward.
			if (this.stuckTicks > 30 && this.animationprocedure.equals("empty") && target != null) {
				this.m_9236_().m_7605_(this, ANIM_DODGE);
				Vec3 backward = this.m_20154_().m_82490_(-3.5);
				this.m_20334_(backward.f_82479_, 0.8, backward.f_82481_);
				this.stuckTicks = 0;
				this.attackCooldown = PUNCH_COOLDOWN_TICKS;
			}
			this.lastPos = current;
		}

		if (!this.m_9236_().m_5776_()) {
			float percent = this.m_21223_() / this.m_21233_();
			// Health over max health, clamped to 0–1. For example 512 of 1024 shows 0.5.
			this.bossEvent.m_142711_(Math.max(0.0f, Math.min(1.0f, percent)));
		}
	}

	/**
	 * Fires on ticks 4, 8 … 40, which is 10 shots at speed 2. Shots aim at a live target or along
	 * the look direction. A creative or spectator target returns early, which also skips the end
	 * check for that tick. Past 40 ticks the combo moves to stage 4.
	 */
	private void handleRapidFire() {
		if (this.m_9236_().m_5776_())
			return;
		this.rapidFireTicks++;
		if (this.rapidFireTicks % 4 == 0) {
			LivingEntity t = this.m_5448_();
			if (t instanceof Player p && (p.m_7500_() || p.m_5833_()))
				return;
			this.m_9236_().m_7605_(this, ANIM_RAPIDFIRE);
			FartblastEntity proj = new FartblastEntity(MotballModEntities.FARTBLAST.get(), this.m_9236_());
			proj.m_6034_(this.m_20185_(), this.m_20188_(), this.m_20189_());
			Vec3 dir = (t != null && t.m_6084_()) ? new Vec3(t.m_20185_() - this.m_20185_(), t.m_20188_() - this.m_20188_(), t.m_20189_() - this.m_20189_()).m_82541_().m_82490_(2.0)
					: this.m_20154_().m_82541_().m_82490_(2.0);
			proj.m_20256_(dir);
			this.m_9236_().m_7967_(proj);
		}
		if (this.rapidFireTicks > 40) {
			this.rapidFireActive = false;
			this.rapidFireTicks = 0;
			this.sequenceStage = 4;
		}
	}

	/**
	 * Already active means no restart, so the tick count is not reset.
	 */
	private void startRapidFire() {
		if (this.rapidFireActive)
			return;
		this.rapidFireActive = true;
		this.rapidFireTicks = 0;
		this.m_9236_().m_7605_(this, ANIM_RAPIDFIRE);
	}

	/**
	 * Always re-picks the highest-health non-player candidate, so the argument only decides
	 * whether to start at all. The boss jumps back 4 blocks per tick and 0.8 up, and any
	 * anti-float sequence is cleared.
	 */
	private void startMidRepiece(LivingEntity target) {
		if (target == null || target instanceof Player)
			return;
		LivingEntity best = findHighestHealthNonPlayerTarget();
		if (best == target) {
			this.repieceTarget = target;
		} else {
			target = best;
			if (target == null || target instanceof Player)
				return;
			this.repieceTarget = target;
		}
		this.midRepieceActive = true;
		this.repieceGrabActive = false;
		this.repieceDamageTicks = 0;
		this.repiecePlayerDamageTimer = 0;
		resetAntiFloatSequence();
		Vec3 back = this.m_20154_().m_82490_(-4.0);
		this.m_20334_(back.f_82479_, 0.8, back.f_82481_);
		this.m_9236_().m_7605_(this, ANIM_MIDREPIECE);
		this.m_5496_(repiece_mid_sound, 1.0F, 1.0F);
	}

	/**
	 * Moves along the unit direction to the target, times 3 horizontally and times 1 vertically.
	 * Within 2 blocks the grab begins.
	 */
	private void handleMidRepiece() {
		if (this.m_9236_().m_5776_())
			return;
		if (this.repieceTarget != null && this.repieceTarget.m_6084_()) {
			Vec3 dir = this.repieceTarget.m_20182_().m_82546_(this.m_20182_()).m_82541_();
			this.m_20334_(dir.f_82479_ * 3.0, dir.f_82480_ * 1.0, dir.f_82481_ * 3.0);
			if (this.m_20270_(this.repieceTarget) < 2.0f) {
				this.midRepieceActive = false;
				startRepieceGrab();
			}
		} else {
			// sequenceStage is left unchanged. A stage of 6 is cleared by the next hit through
			// m_7327_'s default branch.
			this.midRepieceActive = false;
			this.repieceTarget = null;
		}
	}

	/**
	 * Forces the target to ride the boss, stops its motion, and turns off its physics and gravity
	 * so it stays attached during the ascent.
	 */
	private void startRepieceGrab() {
		if (this.repieceTarget == null)
			return;
		this.repieceGrabActive = true;
		this.m_9236_().m_7605_(this, ANIM_REPIECE);
		this.m_5496_(repiece_grab_sound, 1.0F, 1.0F);
		this.repieceTarget.m_7998_(this, true);
		this.repieceAscentStartY = this.m_20186_();
		this.repieceTarget.m_20334_(0, 0, 0);
		this.repieceTarget.f_19794_ = true;
		this.repieceTarget.m_20242_(true);
	}

	/**
	 * The boss rises at 1.5 per tick until it is 100 blocks above its start, for example from Y 64
	 * to 164 in about 67 ticks, or until it collides vertically while off the ground. After that,
	 * the first damage tick kills a non-player target. The grab then ends: the target is
	 * dismounted and the combo returns to stage 0.
	 */
	private void handleRepieceGrab() {
		if (this.m_9236_().m_5776_())
			return;
		if (this.repieceTarget == null || !this.repieceTarget.m_6084_()) {
			// If the target is already gone, the grab is dropped, and the target is dismounted if
			// the riding check against the boss passes.
			if (this.repieceTarget != null && this.repieceTarget.m_20365_(this)) {
				this.repieceTarget.m_8127_();
			}
			this.repieceGrabActive = false;
			this.repieceTarget = null;
			this.sequenceStage = 0;
			this.barrageHits = 0;
			return;
		}
		double ascentProgress = this.m_20186_() - this.repieceAscentStartY;
		if (ascentProgress < REPIECE_ASCENT_HEIGHT && !(this.f_19863_ && !this.m_20096_())) {
			this.m_20334_(0, REPIECE_ASCENT_SPEED, 0);
			if (this.repieceTarget.m_20159_()) {
				this.repieceTarget.m_20334_(0, REPIECE_ASCENT_SPEED, 0);
			}
			return;
		}
		this.repieceDamageTicks++;
		if (this.repieceTarget instanceof Player player) {
			this.repiecePlayerDamageTimer++;
			if (this.repiecePlayerDamageTimer >= PUNCH_COOLDOWN_TICKS) {
				this.repiecePlayerDamageTimer = 0;
				player.m_6469_(createRepieceDamage(), REPIECE_PLAYER_DAMAGE);
			}
		} else {
			if (this.repieceDamageTicks == 1) {
				executeRepieceKill(this.repieceTarget);
			}
		}
		this.m_20334_(0, -REPIECE_ASCENT_SPEED, 0);
		if (this.repieceTarget.m_20159_()) {
			this.repieceTarget.m_20334_(0, -REPIECE_ASCENT_SPEED, 0);
		}
		// Fall distance is zeroed on both entities each descending tick.
		this.f_19789_ = 0;
		this.repieceTarget.f_19789_ = 0;
		if (!this.repieceTarget.m_6084_() || this.repieceDamageTicks > 3) {
			if (this.repieceTarget instanceof Player player) {
				Component deathMsg = Component.m_237113_(player.m_7755_().getString() + " got repieced");
				this.m_9236_().m_6907_().forEach(p -> p.m_5661_(deathMsg, false));
			}
			if (this.repieceTarget.m_20365_(this)) {
				this.repieceTarget.m_8127_();
			}
			this.repieceGrabActive = false;
			this.repieceTarget = null;
			this.sequenceStage = 0;
			this.barrageHits = 0;
			this.repieceDamageTicks = 0;
			this.repiecePlayerDamageTimer = 0;
			this.repieceCount++;
		}
	}

	private DamageSource createRepieceDamage() {
		return this.m_9236_().m_269111_().m_269264_();
	}

	/**
	 * Shots at players stop after MAX_PLAYER_PROJECTILES until the count is reset in the tick.
	 * Mobs are not capped. Shot speed is 2.5.
	 */
	private void shootFartBlastAtFlyingTarget(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		if (target instanceof Player) {
			if (this.playerProjectileCount >= MAX_PLAYER_PROJECTILES)
				return;
			this.playerProjectileCount++;
		}
		FartblastEntity proj = new FartblastEntity(MotballModEntities.FARTBLAST.get(), this.m_9236_());
		proj.m_6034_(this.m_20185_(), this.m_20188_(), this.m_20189_());
		Vec3 dir = new Vec3(target.m_20185_() - this.m_20185_(), target.m_20188_() - this.m_20188_(), target.m_20189_() - this.m_20189_()).m_82541_().m_82490_(2.5);
		proj.m_20256_(dir);
		this.m_9236_().m_7967_(proj);
		this.m_9236_().m_7605_(this, ANIM_RAPIDFIRE);
	}

	/**
	 * Never calls the parent attack, so damage comes only from the moves below. Every accepted hit
	 * returns true, even one that only advances a stage.
	 */
	@Override
	public boolean m_7327_(net.minecraft.world.entity.Entity entity) {
		if (!(entity instanceof LivingEntity target) || this.attackCooldown > 0)
			return false;

		if (target instanceof Player p && (p.m_7500_() || p.m_5833_()))
			return false;

		// Flying targets get a projectile before repiece is unlocked. After that, a repiece
		// against the strongest non-player entity is tried instead.
		if (isFlyingEntity(target) && !this.midRepieceActive && !this.repieceGrabActive) {
			if (!isRepieceUnlocked()) {
				int projectileCooldown = (target instanceof Player) ? PLAYER_PROJECTILE_COOLDOWN : MOB_PROJECTILE_COOLDOWN;
				shootFartBlastAtFlyingTarget(target);
				this.attackCooldown = projectileCooldown;
				return true;
			} else {
				// If no candidate exists, the stage stays 6 until the default branch resets it on
				// a later hit.
				this.sequenceStage = 6;
				LivingEntity best = findHighestHealthNonPlayerTarget();
				if (best != null) {
					startMidRepiece(best);
				}
				this.attackCooldown = PUNCH_COOLDOWN_TICKS;
				return true;
			}
		}

		// Rolled before the switch, so a hit that becomes an uppercut does not start a barrage.
		if (this.random.nextFloat() < 0.10f && this.sequenceStage == 0) {
			doRageUppercut(target);
			this.attackCooldown = PUNCH_COOLDOWN_TICKS;
			return true;
		}

		switch (this.sequenceStage) {
			case 0:
				// Only arms the barrage. The tick deals its two hits and then slams.
				if (this.barrageTimer == 0) {
					this.barrageTimer = 1;
					this.isBarrageActive = true;
				}
				return true;
			// Dodges back 3.5 blocks per tick and 0.8 up.
			case 1:
				this.isBarrageActive = false;
				this.m_9236_().m_7605_(this, ANIM_DODGE);
				Vec3 back = this.m_20154_().m_82490_(-3.5);
				this.m_20334_(back.f_82479_, 0.8, back.f_82481_);
				this.sequenceStage = 2;
				this.attackCooldown = PUNCH_COOLDOWN_TICKS;
				return true;
			// Each punch deals 8% of the target's max health, clamped to 2–100, and pulls the
			// target slightly toward the boss. The cooldown is just 1 tick, so punches come as
			// fast as the melee goal calls.
			case 2:
				this.isBarrageActive = false;
				this.barrageHits++;
				if (this.barrageHits <= 3) {
					this.m_9236_().m_7605_(this, ANIM_BARRAGE);
					this.m_5496_(gastonball_barrage, 1.0F, 1.0F);
					float punchDamage = getScaledDamage(target, 8.0f, 2.0f, 100.0f);
					target.m_6469_(this.m_9236_().m_269111_().m_269333_(this), punchDamage);
					Vec3 dir = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
					target.m_20334_(-dir.f_82479_ * 0.4, 0.15, -dir.f_82481_ * 0.4);
					this.attackCooldown = 1;
					return true;
				} else if (this.barrageHits == 6) {
					this.barrageHits = 0;
					this.sequenceStage = 3;
					startRapidFire();
					this.attackCooldown = PUNCH_COOLDOWN_TICKS;
					return true;
				}
				return true;
			case 4:
				this.isBarrageActive = false;
				performSlam();
				this.sequenceStage = 5;
				this.attackCooldown = PUNCH_COOLDOWN_TICKS;
				return true;
			// The repiece is tried here when unlocked. The stage stays 6 if no candidate is found.
			case 5:
				this.isBarrageActive = false;
				performSlam();
				this.sequenceStage = 6;
				this.attackCooldown = PUNCH_COOLDOWN_TICKS;
				if (isRepieceUnlocked()) {
					LivingEntity best = findHighestHealthNonPlayerTarget();
					if (best != null) {
						startMidRepiece(best);
					}
				} else {
					this.sequenceStage = 0;
					this.barrageTimer = 1;
					this.isBarrageActive = true;
				}
				return true;
			// Stage 3 also lands here and waits for handleRapidFire to move it to 4.
			default:
				this.isBarrageActive = false;
				// stage 6 waits for the repiece; with none under way the combo starts over
				if (this.sequenceStage == 6 && !this.midRepieceActive && !this.repieceGrabActive)
					this.sequenceStage = 0;
				return true;
		}
	}

	/**
	 * Launches the target upward at 1.6. Damage is 25% of its max health clamped to 10–300, or 50%
	 * clamped to 10–9999 when enraged. For a 20-health player that is 5, raised to 10.
	 */
	private void doRageUppercut(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		this.isBarrageActive = false;
		this.m_9236_().m_7605_(this, ANIM_BARRAGE);
		this.m_5496_(gastonball_rageuppercut, 1.0F, 1.0F);
		target.m_5997_(0, 1.6, 0);
		float uppercutDamage = getScaledDamage(target, enraged ? 50.0f : 25.0f, 10.0f, enraged ? 9999.0f : 300.0f);
		target.m_6469_(this.m_9236_().m_269111_().m_269333_(this), uppercutDamage);
	}

	/**
	 * Every valid entity in the box grown by 6 blocks takes 15% of its max health, clamped to
	 * 5–200 (50% up to 9999 when enraged). It is flung 1.8 up and outward, 1.2 for players and 2.5
	 * for mobs. A 100-health mob takes 15. The boss then hops back 2.5 blocks and 0.6 up.
	 */
	private void performSlam() {
		this.isBarrageActive = false;
		this.slamCount++;
		this.m_9236_().m_7605_(this, ANIM_SLAM);
		this.m_5496_(gastonball_slam, 1.0F, 1.0F);
		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), SLAM_EXPLOSION_RADIUS, false, Level.ExplosionInteraction.NONE);
		AABB area = this.m_20191_().m_82400_(6);
		java.util.List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, area);
		DamageSource slamSource = this.m_9236_().m_269111_().m_269333_(this);
		for (LivingEntity e : entities) {
			if (!isValidTarget(e))
				continue;
			float slamDamage = getScaledDamage(e, enraged ? 50.0f : 15.0f, 5.0f, enraged ? 9999.0f : 200.0f);
			float knockbackStrength = (e instanceof Player) ? SLAM_KNOCKBACK_PLAYER : SLAM_KNOCKBACK_MOB;
			e.m_6469_(slamSource, slamDamage);
			Vec3 dir = e.m_20182_().m_82546_(this.m_20182_()).m_82541_();
			e.m_20334_(dir.f_82479_ * knockbackStrength, 1.8, dir.f_82481_ * knockbackStrength);
		}
		this.m_9236_().m_7605_(this, ANIM_DODGE);
		Vec3 backward = this.m_20154_().m_82490_(-2.5);
		this.m_20334_(backward.f_82479_, 0.6, backward.f_82481_);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// On the client the parent handles damage unfiltered. The filter below applies only on the
		// server.
		if (this.m_9236_().m_5776_())
			return super.m_6469_(source, amount);

		// Only these two damage types, or being below y -64, can hurt the boss
		if (source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268724_) || this.m_20186_() < -64) {
			return super.m_6469_(source, amount);
		}
		return false;
	}

	/**
	 * Immune to fire damage, and m_20254_ ignores ignition.
	 */
	public boolean m_5825_() {
		return true;
	}

	@Override
	public void m_20254_(int seconds) {
	}

	@Override
	public void m_7311_(int ticks) {
	}

	@Override
	protected SoundEvent m_7515_() {
		return gastonball_idle;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return gastonball_hurt;
	}

	@Override
	protected SoundEvent m_5592_() {
		return gastonball_death;
	}

	/**
	 * The two listed damage types run the parent death at once after stopping the music. Any other
	 * cause grants the advancement and starts the death clip. It then keeps the entity alive at
	 * 0.1 health, and the tick finishes the death after 25 ticks.
	 */
	@Override
	public void m_6667_(DamageSource source) {
		if (source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268724_)) {
			this.isBarrageActive = false;
			this.playerProjectileCount = 0;
			resetAntiFloatSequence();
			if (!this.m_9236_().m_5776_()) {
				for (Player p : this.m_9236_().m_6907_()) {
					if (p instanceof ServerPlayer sp) {
						sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(gaston_bossmusic.m_11660_(), SoundSource.MUSIC));
						sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(gaston_bossmusic.m_11660_(), SoundSource.RECORDS));
						sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(gaston_bossmusic.m_11660_(), SoundSource.MASTER));
					}
				}
			}
			super.m_6667_(source);
			return;
		}
		this.isBarrageActive = false;
		this.playerProjectileCount = 0;
		resetAntiFloatSequence();

		if (!this.m_9236_().m_5776_() && this.m_9236_().m_7654_() != null) {
			// The lookup may find no advancement, in which case nothing is granted.
			Advancement advancement = this.m_9236_().m_7654_().m_129889_().m_136041_(new ResourceLocation("motball", "rulerofsomething"));
			if (advancement != null) {
				for (Player p : this.m_9236_().m_6907_()) {
					if (p instanceof ServerPlayer sp) {
						// Awarding every criterion completes the advancement for each player in
						// the level.
						for (String criterion : advancement.m_138325_().keySet()) {
							sp.m_8960_().m_135988_(advancement, criterion);
						}
					}
				}
			}
		}

		if (!this.deathAnimationStarted) {
			this.m_9236_().m_7605_(this, ANIM_DEATH);
			this.deathAnimationStarted = true;
		}

		if (!this.m_9236_().m_5776_()) {
			for (Player p : this.m_9236_().m_6907_()) {
				if (p instanceof ServerPlayer sp) {
					sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(gaston_bossmusic.m_11660_(), SoundSource.MUSIC));
					sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(gaston_bossmusic.m_11660_(), SoundSource.RECORDS));
					sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(gaston_bossmusic.m_11660_(), SoundSource.MASTER));
				}
			}
		}

		// Health 0.1 keeps the entity alive, and resetting deathTime stops the vanilla death
		// sequence, so the tick's countdown decides removal.
		this.m_21153_(0.1F);
		this.f_20919_ = 0;
	}

	/**
	 * Fall damage never applies.
	 */
	public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
		return false;
	}

	/**
	 * The parent runs first. Only the client maps the byte to a clip name. Unknown ids leave the
	 * name as it is, but dimensions are still refreshed.
	 */
	@Override
	public void m_7822_(byte id) {
		super.m_7822_(id);
		if (!this.m_9236_().m_5776_())
			return;
		switch (id) {
			case ANIM_BARRAGE -> this.animationprocedure = "barrage";
			case ANIM_SLAM -> this.animationprocedure = "slam";
			case ANIM_RAGEUPPERCUT -> this.animationprocedure = "barrage";
			case ANIM_DODGE -> this.animationprocedure = "dodge";
			case ANIM_DEATH -> this.animationprocedure = "death";
			case ANIM_RAPIDFIRE -> this.animationprocedure = "rapidfire";
			case ANIM_MIDREPIECE -> this.animationprocedure = "midrepiece";
			case ANIM_REPIECE -> this.animationprocedure = "repiece";
		}
		this.m_6210_();
	}

	/**
	 * One controller, with no transition ticks. It gives priority in this order: the looping
	 * barrage, then the one-shot clip until it finishes and resets to "empty", then run when
	 * moving and sprinting, then walking, then idle.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController[] {
				new AnimationController<>(this, "main", 0, state -> {
					if (this.isBarrageActive) {
						state.setAndContinue(RawAnimation.begin().then("barrage", Animation.LoopType.LOOP));
						return PlayState.CONTINUE;
					}
					if (!this.animationprocedure.equals("empty")) {
						state.setAndContinue(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
						if (state.getController().hasAnimationFinished()) {
							this.animationprocedure = "empty";
							this.m_6210_();
							return PlayState.STOP;
						}
						return PlayState.CONTINUE;
					}
					if (state.isMoving() && this.m_20142_()) {
						state.setAndContinue(RawAnimation.begin().then("run", Animation.LoopType.LOOP));
						return PlayState.CONTINUE;
					}
					if (state.isMoving()) {
						state.setAndContinue(RawAnimation.begin().then("walking", Animation.LoopType.LOOP));
						return PlayState.CONTINUE;
					}
					state.setAndContinue(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
					return PlayState.CONTINUE;
				}) });
	}

	/**
	 * Footsteps are silent.
	 */
	protected void m_7355_(BlockPos pos, BlockState state) {
	}

	/**
	 * Players who start tracking the boss see the bar, and players who stop tracking it have it
	 * removed.
	 */
	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		this.bossEvent.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossEvent.m_6539_(player);
	}

	/**
	 * Uses Forge's spawning packet, which pairs with the PlayMessages.SpawnEntity constructor.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
