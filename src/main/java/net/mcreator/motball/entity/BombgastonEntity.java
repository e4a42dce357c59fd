/*
 * Defines a hostile boss mob that fights with melee hits, thrown TNT barrages, a spinning area
 * attack, a crit slam, and a delayed burst that fires once enough close-range non-player damage
 * builds up. One combat goal chooses the move from the melee combo counter and cooldowns, and
 * reads and writes the entity's private fields directly. The per-tick method counts those timers
 * down on the server, runs actions queued in a delayed-task list, and starts the crit or burst
 * when its counters allow. Thrown TNT is visual only: each bomb gets a huge fuse, and a queued
 * task deals the damage and breaks blocks where the bomb is. The animation name is kept in a
 * field, mirrored into synced entity data, and read by the GeckoLib controller; the combat
 * counters and flags are saved to and restored from NBT.
 */
package net.mcreator.motball.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The nested goals share this entity's private counters, so a timer changed here affects both the
 * goal's choice of move and the tick method's gating.
 */
public class BombgastonEntity extends Monster implements GeoEntity {

	/**
	 * Synced data keys registered for this class. Their defaults are set in the data-definition
	 * override below, and the string setters write new values through to clients.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(BombgastonEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(BombgastonEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(BombgastonEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Server-side copy of the current animation name. Every action sets both this and the synced
	 * ANIMATION value, and the predicate and end-of-action checks compare against this field, so
	 * the two must be changed together.
	 */
	public String animationprocedure = "empty";

	/**
	 * Counts swings and barrages in the current combo. Values 0 to 4 mean plain hits and 5 and
	 * above switch to TNT. A value divisible by 10 while the spin is off cooldown starts the spin
	 * and resets the counter to 0.
	 */
	private int meleeComboCount = 0;
	private int spinDuration = 0;
	private int spinKaboomCooldown = 0;
	private int tntThrowTimer = 0;

	/**
	 * Raised once per barrage, not once per bomb, and only on the server. At BOMBS_FOR_CRIT (four
	 * barrages, or twelve bombs) the tick method fires the crit once the target is within melee
	 * range.
	 */
	private int bombsThrownSinceLastCrit = 0;

	/**
	 * Holds close-range non-player damage scaled by 20, decayed by 1 per tick. Reaching 300 starts
	 * the anti-cheese burst, which equals 15 points of damage taken at once.
	 */
	private int healthDrainTracker = 0;
	private boolean isPerformingAntiCheese = false;
	private int antiCheeseAnimTimer = 0;

	private boolean isBombThrowing = false;
	private int bombThrowTimer = 0;
	private static final int BOMB_THROW_DURATION = 35;

	private int attackCooldown = 0;
	private int attackAnimTick = 0;
	private static final int ATTACK_ANIM_DURATION = 20;

	private boolean isPerformingCrit = false;

	/**
	 * Live TNT thrown by this boss, kept so it can be discarded on death. Dead or removed entries
	 * are pruned every tick.
	 */
	private final List<PrimedTnt> spawnedTnts = new ArrayList<>();
	/**
	 * Set on load so the first server tick afterwards sweeps up leftover long-fuse TNT near the
	 * boss.
	 */
	private boolean dropLoadedTnts = false;


	/**
	 * In ticks. The spin counter is decremented before each pulse, so the pulse logic sees 106
	 * down to 0.
	 */
	private static final int SPIN_DURATION_TICKS = 107;
	private static final int SPIN_KABOOM_COOLDOWN = 200;
	private static final int TNT_THROW_INTERVAL = 80;
	private static final int BOMBS_FOR_CRIT = 4;
	private static final float ANTI_CHEESE_DRAIN_THRESHOLD = 15.0f;

	private static final double MELEE_RANGE_SQR = 16.0; // 4 blocks
	private static final double TNT_RANGE_SQR = 32.0 * 32.0; // 32 blocks

	/**
	 * Looked up once when the class loads. The hurt and death sounds below are instead looked up
	 * on every call.
	 */
	private static final SoundEvent SOUND_LANUCH = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:bombgaston_lanuch"));
	private static final SoundEvent SOUND_ANTICHEESE = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:bombgaston_anticheese"));
	private static final SoundEvent SOUND_SPAMSLIP = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:bombgaston_spamslip"));
	private static final SoundEvent SOUND_KABOOMSPIN = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:bombgaston_kaboomspin"));

	/**
	 * Parallel lists: index i of one holds a task and index i of the other holds its remaining
	 * delay. Every add and remove must touch both lists at the same index.
	 */
	private final List<Runnable> delayedTasks = new ArrayList<>();
	private final List<Integer> delayedTasksTicks = new ArrayList<>();

	/**
	 * The delay counts passes of the task loop. The counter drops by 1 per pass and the task runs
	 * on the pass that finds 0, so a delay of 0 runs on the first pass that sees it and a delay of
	 * 20 on the 21st.
	 */
	private void scheduleTask(int ticks, Runnable task) {
		delayedTasks.add(task);
		delayedTasksTicks.add(ticks);
	}

	public BombgastonEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(MotballModEntities.BOMBGASTON.get(), world);
	}

	public BombgastonEntity(EntityType<BombgastonEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(0.6f);
		m_21530_();
		this.animationprocedure = "empty";
	}

	/**
	 * Registers the synced keys with their starting values. The texture starts as bombgaston and
	 * the animation as empty.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "empty");
		this.f_19804_.m_135372_(TEXTURE, "bombgaston");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	/**
	 * Returns 0.6 for every pose and size, so this value does not grow with the 3.1 scale applied
	 * to the dimensions below.
	 */
	@Override
	protected float m_6431_(Pose poseIn, EntityDimensions sizeIn) {
		return 0.6f;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Target goals run at priority 1 (adopt a nearby GASTONBALL's target) and 3 (retaliate). The
	 * combat goal at movement priority 1 takes the MOVE and LOOK flags over strolling and looking
	 * around whenever it can run.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21346_.m_25352_(1, new BombGastonSynergyTargetGoal(this));
		this.f_21345_.m_25352_(1, new BombGastonCombatGoal(this));
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_());
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
	}

	/**
	 * Does all of its work in the start check. When the boss has no live target, it scans a box
	 * grown by 48 on each side for GASTONBALL mobs and copies the first usable target it finds. A
	 * dead target, a Bombgaston or a GASTONBALL is never adopted this way.
	 */
	private static class BombGastonSynergyTargetGoal extends Goal {
		private final BombgastonEntity mob;

		public BombGastonSynergyTargetGoal(BombgastonEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Flag.TARGET));
		}

		@Override
		public boolean m_8036_() {
			// A live current target always wins; the scan runs only when the target is missing or
			// dead.
			if (mob.m_5448_() != null && mob.m_5448_().m_6084_())
				return false;

			AABB searchBox = mob.m_20191_().m_82400_(48.0D);

			List<Mob> bosses = mob.m_9236_().m_6443_(Mob.class, searchBox,
					e -> e.m_6095_() == MotballModEntities.GASTONBALL.get());

			// The order of the list returned by the level query decides whose target is taken when
			// several bosses qualify.
			for (Mob boss : bosses) {
				LivingEntity bossTarget = boss.m_5448_();
				if (bossTarget != null && bossTarget.m_6084_() && !(bossTarget instanceof BombgastonEntity)
						&& bossTarget.m_6095_() != MotballModEntities.GASTONBALL.get()) {
					mob.m_6710_(bossTarget);
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Drives chasing and attack choice while a live target exists and no spin, burst or crit is
	 * running. Those actions stop navigation and hold the boss until their own timers end.
	 */
	private static class BombGastonCombatGoal extends Goal {
		private final BombgastonEntity mob;

		public BombGastonCombatGoal(BombgastonEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			return mob.m_5448_() != null && mob.m_5448_().m_6084_() && mob.spinDuration <= 0 && !mob.isPerformingAntiCheese
					&& !mob.isPerformingCrit;
		}

		@Override
		public void m_8037_() {
			LivingEntity target = mob.m_5448_();
			if (target == null || !target.m_6084_()) {
				return;
			}
			double distSq = mob.m_20280_(target);
			mob.m_21563_().m_24960_(target, 30.0f, 30.0f);
			// Repeats the start conditions because the crit, spin or burst can begin while this
			// goal is still active. In that case the goal only stops navigation.
			if (mob.spinDuration <= 0 && !mob.isPerformingAntiCheese && !mob.isPerformingCrit) {
				if (distSq <= MELEE_RANGE_SQR) {
					mob.m_21573_().m_26573_();
					if (mob.attackCooldown <= 0) {
						// Example with the spin ready: counts 0 to 4 give five hits 14 ticks
						// apart, and counts 5 to 9 each throw a barrage 40 ticks apart. Count 10
						// starts the spin and resets the counter. If the spin is still cooling
						// down at 10, another barrage makes the count 11, and the next chance
						// comes at 20.
						if (mob.meleeComboCount < 5) {
							mob.m_7327_(target);
							mob.meleeComboCount++;
							mob.animationprocedure = "attack";
							mob.setAnimation("attack");
							mob.m_5834_();
							mob.attackCooldown = 14;
							mob.attackAnimTick = ATTACK_ANIM_DURATION;
						} else if (mob.spinKaboomCooldown <= 0 && mob.meleeComboCount % 10 == 0) {
							mob.startSpinKaboom();
							mob.meleeComboCount = 0;
							// 127 is the 107-tick spin plus 20. This cooldown keeps falling during
							// the spin, so 20 ticks remain once the spin ends.
							mob.attackCooldown = 127;
						} else {
							mob.throwTNTBarrage(target);
							mob.meleeComboCount++;
							mob.attackCooldown = 40;
						}
					}
				} else {
					mob.m_21573_().m_5624_(target, 1.0D);
					// Out of range the boss chases. Once the combo has reached the TNT phase, it
					// also throws a barrage every 80 ticks while within 32 blocks. tntThrowTimer
					// is used only here; in-range barrages use attackCooldown.
					if (mob.meleeComboCount >= 5 && mob.tntThrowTimer <= 0 && distSq <= TNT_RANGE_SQR) {
						mob.throwTNTBarrage(target);
						mob.tntThrowTimer = TNT_THROW_INTERVAL;
					}
				}
			} else {
				mob.m_21573_().m_26573_();
			}
		}
	}

	/**
	 * Treats as allies the GASTONBALL type and any mob whose lower-cased registry path contains
	 * one of four name fragments. That includes this boss's own type, so other Bombgastons are
	 * spared by its attacks. A player is never an ally, since it is neither a Mob nor that type.
	 */
	private boolean isAlly(LivingEntity entity) {
		if (entity == null)
			return false;
		if (entity.m_6095_() == MotballModEntities.GASTONBALL.get())
			return true;

		// Other gaston variants are recognised by their registry name
		if (entity instanceof Mob mob) {
			ResourceLocation loc = EntityType.m_20613_(mob.m_6095_());
			if (loc != null) {
				String name = loc.m_135815_().toLowerCase();
				return name.contains("armoredgaston") || name.contains("fartblastergaston") || name.contains("swordgaston")
						|| name.contains("bombgaston");
			}
		}
		return false;
	}

	/**
	 * Destroys, without drops, every block in a box centred on the floored coordinates. Radii 3
	 * and 3 cover 7 by 7 by 7, or 343 positions. Does nothing on the client.
	 */
	private void breakBlocksAround(double x, double y, double z, int radiusXZ, int radiusY) {
		if (this.m_9236_().m_5776_())
			return;

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		int cX = Mth.m_14107_(x);
		int cY = Mth.m_14107_(y);
		int cZ = Mth.m_14107_(z);

		for (int dx = -radiusXZ; dx <= radiusXZ; ++dx) {
			for (int dz = -radiusXZ; dz <= radiusXZ; ++dz) {
				for (int dy = -radiusY; dy <= radiusY; ++dy) {
					mutablePos.m_122178_(cX + dx, cY + dy, cZ + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);

					// Skips air, blocks with negative hardness, and the four listed block types.
					if (!state.m_60795_() && state.m_60800_(this.m_9236_(), mutablePos) >= 0.0f) {
						if (!state.m_60713_(Blocks.f_50752_)
								&& !state.m_60713_(Blocks.f_50375_)
								&& !state.m_60713_(Blocks.f_50272_)
								&& !state.m_60713_(Blocks.f_50677_)) {
							this.m_9236_().m_46961_(mutablePos, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Filters and scales damage in a fixed order. Six damage types and potion or effect-cloud hits
	 * are ignored, as are hits from allies. A CHEESESOWRD in either of the attacker's hands cuts
	 * damage to a tenth. Non-player sources then lose a fifth and are capped. Close non-player
	 * hits feed the anti-cheese tracker. Returning false for the ignored cases skips the base
	 * handler entirely.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// 1. IMMUNITIES (Always negated)
		if (source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268671_)
				|| source.m_276093_(DamageTypes.f_268585_) || source.m_276093_(DamageTypes.f_268722_)
				|| source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268526_)) {
			return false;
		}

		// 2. POTION AND EFFECT CLOUD IMMUNITIES
		if (source.m_7640_() instanceof ThrownPotion
				|| source.m_7640_() instanceof AreaEffectCloud) {
			return false;
		}

		// 3. ALLY NEGATION
		if (source.m_7639_() instanceof LivingEntity attacker && isAlly(attacker)) {
			return false;
		}

		// 4. CHEESESOWRD PROTECTION (90% Reduction)
		if (source.m_7639_() instanceof LivingEntity wielder) {
			ItemStack mainHand = wielder.m_21205_();
			ItemStack offHand = wielder.m_21206_();

			if (mainHand.m_150930_(MotballModItems.CHEESESOWRD.get()) ||
					offHand.m_150930_(MotballModItems.CHEESESOWRD.get())) {
				amount *= 0.10f; // 10% of original damage
			}
		}

		// 5. DAMAGE CAP for non-player sources (hits of 10000 or more are not capped)
		float cappedAmount = amount;
		// Example: a mob hit of 100 becomes 80 and is cut to 39. A hit of 20000 becomes 16000 with
		// no cap, because the cap test uses the amount before the fifth is removed. The sword cut
		// runs first, so the test sees the reduced amount.
		if (!(source.m_7639_() instanceof Player)) {
			cappedAmount = amount * 0.8f; // 20% damage reduction for non-player sources
			if (amount < 10000f) {
				if (cappedAmount > 39f) cappedAmount = 39f;
			}
		}

		// 6. HEALTH DRAIN TRACKING
		if (!this.m_9236_().m_5776_() && !(source.m_7639_() instanceof Player) && source.m_7639_() != null) {
			if (this.m_20280_(source.m_7639_()) <= 9.0D) { // Within 3 blocks = Melee/Close
				// Example: a capped 39 adds 780. A hit of 10 (8 after the cut) adds 160, so two
				// such hits no more than 20 ticks apart pass 300 even after decay. Sources with no
				// attacking entity never count.
				this.healthDrainTracker += (int) (cappedAmount * 20.0f);
			}
		}

		return super.m_6469_(source, cappedAmount);
	}

	/**
	 * Each tick runs the base update, the size refresh, TNT pruning, the post-load sweep and the
	 * task queue, then the server-only timers. The early returns set priority: while the burst
	 * winds up or the spin runs, the timers below them are frozen and the crit check is skipped.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		m_6210_(); // Refresh dimensions

		// Scheduled tasks are ticked on both client and server
		spawnedTnts.removeIf(tnt -> tnt == null || !tnt.m_6084_());
		// Bombs thrown here start with a fuse of 10000, so a fuse above 9000 marks them. Any
		// primed TNT with such a fuse within 64 blocks is removed.
		if (dropLoadedTnts && !this.m_9236_().m_5776_()) {
			dropLoadedTnts = false;
			// bombs thrown before the save still have their very long fuse, and their scripted explosions are gone
			for (PrimedTnt tnt : this.m_9236_().m_6443_(PrimedTnt.class, this.m_20191_().m_82400_(64.0), tnt -> tnt.m_32100_() > 9000))
				tnt.m_146870_();
		}

		// Walks by index so finished tasks can be removed in place; i steps back after a removal
		// so the next entry is not skipped. Tasks added while the loop runs are appended and
		// reached in the same pass, since the size is read on each check.
		for (int i = 0; i < delayedTasksTicks.size(); i++) {
			int ticks = delayedTasksTicks.get(i);
			if (ticks <= 0) {
				try {
					delayedTasks.get(i).run();
				} catch (Exception e) {
				}
				// A task that throws has its exception swallowed and is still removed, so it is
				// never retried.
				delayedTasks.remove(i);
				delayedTasksTicks.remove(i);
				i--;
			} else {
				delayedTasksTicks.set(i, ticks - 1);
			}
		}

		if (this.m_9236_().m_5776_())
			return;

		// All remaining logic below this point is server-side only

		LivingEntity target = this.m_5448_();

		if (attackCooldown > 0)
			attackCooldown--;
		// The swing animation lasts 20 ticks after each hit. It is cleared only if nothing else
		// has replaced it in the meantime.
		if (attackAnimTick > 0) {
			attackAnimTick--;
			if (attackAnimTick == 0 && animationprocedure.equals("attack")) {
				animationprocedure = "empty";
				setAnimation("empty");
			}
		}

		// Anti-cheese ultimate wind-up
		if (isPerformingAntiCheese) {
			// The burst winds up for 16 ticks, then strikes once. The return keeps every later
			// timer and the crit check paused during the wind-up.
			antiCheeseAnimTimer--;
			if (antiCheeseAnimTimer <= 0) {
				executeAntiCheeseDamage();
				isPerformingAntiCheese = false;
				animationprocedure = "empty";
				setAnimation("empty");
			}
			return;
		}

		// Input Check: Trigger Ultimate
		if (healthDrainTracker >= 300f && !this.m_21224_()) {
			// The threshold is checked once per tick here, not in the damage handler. The tracker
			// is reset to 0 so it has to build up again.
			startAntiCheeseUltimate();
			healthDrainTracker = 0;
			return;
		}

		if (healthDrainTracker > 0)
			healthDrainTracker--;

		// At the end of the spin the 200-tick spin cooldown is armed. The return freezes the TNT
		// and spin cooldowns for the whole spin.
		if (spinDuration > 0) {
			spinDuration--;
			performSpinKaboomTick();
			if (spinDuration <= 0) {
				animationprocedure = "empty";
				setAnimation("empty");
				spinKaboomCooldown = SPIN_KABOOM_COOLDOWN;
			}
			return;
		}

		if (tntThrowTimer > 0)
			tntThrowTimer--;
		if (spinKaboomCooldown > 0)
			spinKaboomCooldown--;

		// This flag only gates the animation. It clears after 35 ticks, before the third bomb of a
		// barrage is launched at 40 ticks.
		if (isBombThrowing) {
			bombThrowTimer--;
			if (bombThrowTimer <= 0) {
				isBombThrowing = false;
				if (animationprocedure.equals("bombthrowing")) {
					animationprocedure = "empty";
					setAnimation("empty");
				}
			}
		}

		if (target == null || !target.m_6084_())
			return;
		double distSq = this.m_20280_(target);

		// Needs four barrages since the last crit and the target within 4 blocks. The counter
		// resets here, when the crit starts, not when it lands.
		if (bombsThrownSinceLastCrit >= BOMBS_FOR_CRIT && distSq <= MELEE_RANGE_SQR && spinDuration <= 0
				&& !isPerformingAntiCheese && !isPerformingCrit) {
			performCritAttack();
			bombsThrownSinceLastCrit = 0;
		}
	}

	/**
	 * On death, the server discards all tracked TNT, and the queued blasts, which check both the
	 * bomb and the boss, then do nothing. Unless the boss caused its own death, it also explodes
	 * with block interaction, breaks a 7 by 5 by 7 box, and hits each non-ally within 4.5 blocks
	 * for 20.
	 */
	@Override
	public void m_6667_(DamageSource cause) {
		super.m_6667_(cause);
		if (!this.m_9236_().m_5776_()) {
			// Clear any stray tracked TNT to prevent ghost projectiles when the boss dies
			for (PrimedTnt tnt : spawnedTnts) {
				if (tnt != null && tnt.m_6084_())
					tnt.m_146870_();
			}
			spawnedTnts.clear();

			if (cause.m_7639_() != this) {
				this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4.5F, false,
						Level.ExplosionInteraction.TNT);
				breakBlocksAround(this.m_20185_(), this.m_20186_(), this.m_20189_(), 3, 2);
				AABB aoe = this.m_20191_().m_82400_(4.5);
				for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, aoe)) {
					if (e != this && e.m_6084_() && !isAlly(e)) {
						e.m_6469_(this.m_269291_().m_269036_(this, this), 20f);
						// Pushes 1.5 horizontally along the unit vector away from the boss, plus
						// 0.6 upward, added to the current velocity. The crit and spin instead
						// replace the velocity.
						Vec3 kb = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.5);
						e.m_20256_(e.m_20184_().m_82520_(kb.f_82479_, 0.6D, kb.f_82481_));
					}
				}
			}
		}
	}

	/**
	 * Plays the throw animation and sound on whichever side calls it, but only the server queues
	 * three bombs at 0, 20 and 40 ticks. Each bomb re-reads the target when it fires, so a barrage
	 * follows a switched target and is dropped if the target or the boss is dead.
	 */
	public void throwTNTBarrage(LivingEntity target) {
		this.animationprocedure = "bombthrowing";
		this.setAnimation("bombthrowing");
		this.m_5834_();

		this.isBombThrowing = true;
		this.bombThrowTimer = BOMB_THROW_DURATION;
		this.m_5496_(SOUND_LANUCH, 1.0f, 1.0f);

		if (!this.m_9236_().m_5776_()) {
			for (int i = 0; i < 3; i++) {
				int delay = i * 20;
				scheduleTask(delay, () -> {
					LivingEntity currentTarget = this.m_5448_();
					if (currentTarget != null && currentTarget.m_6084_() && this.m_6084_()) {
						spawnLitTNTAtTarget(currentTarget);
					}
				});
			}
			bombsThrownSinceLastCrit++;
		}
	}

	/**
	 * Launches one TNT from 1.5 blocks above the boss toward the middle of the target's body,
	 * along a path solved for a fixed flight time. The damage is queued for when that time runs
	 * out.
	 */
	private void spawnLitTNTAtTarget(LivingEntity target) {
		if (this.m_9236_().m_5776_()) return; // Prevent client-side entity creation

		PrimedTnt tnt = EntityType.f_20515_.m_20615_(this.m_9236_());
		if (tnt == null) return;

		double startX = this.m_20185_();
		double startY = this.m_20186_() + 1.5;
		double startZ = this.m_20189_();
		tnt.m_6034_(startX, startY, startZ);
		// Very long fuse since explosions are scripted manually server-side
		tnt.m_32085_(10000);

		// Ballistics aimed at the center of the target's body
		double dx = target.m_20185_() - startX;
		double dy = (target.m_20186_() + (target.m_20206_() / 2.0)) - startY;
		double dz = target.m_20189_() - startZ;
		double horizontalDist = Math.sqrt(dx * dx + dz * dz);
		double gravity = 0.05;

		// --- Dynamic Distance Fuse Logic ---
		double flightTimeTicks;
		// Example: at 8 blocks the flight takes 20 ticks, and at 20 blocks it takes 20 + 8 × 1.5 =
		// 32 ticks. From about 38.7 blocks on it stays at the 60-tick cap.
		if (horizontalDist < 12.0) {
			// Close range: fixed flight time
			flightTimeTicks = 20.0;
		} else {
			// Long range: flight time grows with distance
			flightTimeTicks = 20.0 + ((horizontalDist - 12.0) * 1.5);
			// Cap max flight time to 60 ticks (3 seconds)
			flightTimeTicks = Math.min(flightTimeTicks, 60.0);
		}

		double vx = dx / flightTimeTicks;
		double vz = dz / flightTimeTicks;
		// Solves for the start velocity that covers dx, dy and dz in t ticks under a constant pull
		// of 0.05 per tick squared: vy = (dy + g t²/2) / t. Example: t = 20 and dy = 0 give vy =
		// 10 / 20 = 0.5.
		double vy = (dy + 0.5 * gravity * flightTimeTicks * flightTimeTicks) / flightTimeTicks;

		tnt.m_20334_(vx, vy, vz);

		this.m_9236_().m_7967_(tnt);
		this.spawnedTnts.add(tnt);

		// The flight time is truncated, so 32.6 ticks detonates after 32. The blast is placed
		// where the TNT is at that moment, not at the aim point.
		int fuseTicks = (int) flightTimeTicks;
		scheduleTask(fuseTicks, () -> {
			// The task still fires if the TNT was removed early, so check it first
			if (!tnt.m_213877_() && this.m_6084_()) {
				double explodeX = tnt.m_20185_();
				double explodeY = tnt.m_20186_();
				double explodeZ = tnt.m_20189_();

				this.m_9236_().m_6263_(null, explodeX, explodeY, explodeZ, SoundEvents.f_11913_,
						SoundSource.HOSTILE, 2.0F, 1.0F);

				((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123813_, explodeX,
						explodeY + 1.0, explodeZ, 1, 0.0, 0.0, 0.0, 0.0);

				// Hits every living non-ally in an 8-block cube around the bomb for 10, then
				// breaks a 7 by 7 by 7 box there.
				AABB aoe = new AABB(explodeX - 4.0, explodeY - 4.0, explodeZ - 4.0, explodeX + 4.0, explodeY + 4.0,
						explodeZ + 4.0);
				for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, aoe)) {
					if (e != this && e.m_6084_() && !isAlly(e)) {
						e.m_6469_(this.m_269291_().m_269036_(this, this), 10f);
					}
				}

				breakBlocksAround(explodeX, explodeY, explodeZ, 3, 3);
				tnt.m_146870_(); // Clean up visual entity after explosion
			}
		});
	}

	/**
	 * Spin variant of the throw: one of total bombs is sent outward at an evenly spaced angle, and
	 * each explodes 25 ticks later.
	 */
	private void spawnLitTNTInCircle(int index, int total) {
		if (this.m_9236_().m_5776_()) return; // Prevent client-side entity creation

		PrimedTnt tnt = EntityType.f_20515_.m_20615_(this.m_9236_());
		if (tnt == null) return;

		tnt.m_6034_(this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_());
		// Very long fuse since explosions are scripted manually server-side
		tnt.m_32085_(10000);

		// Example with total 4: indexes 0 to 3 give angles 0, π/2, π and 3π/2, so the bombs fly
		// out in four directions at 0.4 horizontal speed and 0.3 upward.
		double angle = (2.0 * Math.PI / total) * index;
		double speed = 0.4;
		tnt.m_20334_(Math.cos(angle) * speed, 0.3, Math.sin(angle) * speed);

		this.m_9236_().m_7967_(tnt);
		this.spawnedTnts.add(tnt);

		double cx = this.m_20185_();
		double cy = this.m_20186_();
		double cz = this.m_20189_();

		// Detonates 25 ticks later around the position the boss had when throwing
		scheduleTask(25, () -> {
			if (!tnt.m_213877_() && this.m_6084_()) {
				this.m_9236_()
						.m_6263_(null, cx, cy + 1.0, cz, SoundEvents.f_11913_,
								SoundSource.HOSTILE, 2.0F, 1.0F);

				((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123813_, cx, cy + 1.0,
						cz, 1, 0.0, 0.0, 0.0, 0.0);
				AABB aoe = new AABB(cx - 4.0, cy - 4.0, cz - 4.0, cx + 4.0, cy + 4.0, cz + 4.0);
				for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, aoe)) {
					if (e != this && e.m_6084_() && !isAlly(e))
						e.m_6469_(this.m_269291_().m_269036_(this, this), 10f);
				}

				breakBlocksAround(cx, cy, cz, 3, 3);
				tnt.m_146870_(); // Clean up visual entity after explosion
			}
		});
	}

	/**
	 * Stops the boss, then on the server queues the slam at 15 ticks and the end of the crit at
	 * 30. isPerformingCrit blocks the combat goal until the second task clears it. The end task
	 * runs even if the boss has died.
	 */
	private void performCritAttack() {
		this.isPerformingCrit = true;
		this.animationprocedure = "critattack";
		this.setAnimation("critattack");
		this.m_5834_();
		this.m_5496_(SOUND_SPAMSLIP, 1.0f, 1.0f);
		this.m_21573_().m_26573_();

		if (!this.m_9236_().m_5776_()) {
			scheduleTask(15, () -> {
				if (this.m_6084_()) {
					this.m_5496_(SoundEvents.f_11913_, 3.0f, 1.0f);
					// This explosion does not interact with blocks; block damage comes only from
					// the 7 by 7 by 7 break that follows. Each non-ally within 4 blocks takes 20
					// and has its velocity replaced by a push of 1 outward and 0.4 up.
					this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 3.0f,
							false, Level.ExplosionInteraction.NONE);

					AABB aoe = this.m_20191_().m_82400_(4.0);
					for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, aoe)) {
						if (e != this && e.m_6084_() && !isAlly(e)) {
							e.m_6469_(this.m_269291_().m_269333_(this), 20f);
							Vec3 kb = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.0);
							e.m_20334_(kb.f_82479_, 0.4D, kb.f_82481_);
							e.f_19864_ = true; // Sync the new velocity to the client
						}
					}

					breakBlocksAround(this.m_20185_(), this.m_20186_(), this.m_20189_(), 3, 3);

					((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123813_, this.m_20185_(),
							this.m_20186_() + 0.5, this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
				}
			});

			scheduleTask(30, () -> {
				this.isPerformingCrit = false;
				if (animationprocedure.equals("critattack")) {
					this.animationprocedure = "empty";
					this.setAnimation("empty");
				}
			});
		}
	}

	/**
	 * Only sets the state for the 16-tick wind-up; the tick method counts it down and calls the
	 * strike.
	 */
	private void startAntiCheeseUltimate() {
		this.isPerformingAntiCheese = true;
		this.antiCheeseAnimTimer = 16;
		this.animationprocedure = "anticheeseattack";
		this.setAnimation("anticheeseattack");
		this.m_5834_();
		this.m_5496_(SOUND_ANTICHEESE, 2.0f, 1.0f);
		this.m_21573_().m_26573_();
	}

	private void executeAntiCheeseDamage() {
		if (this.m_9236_().m_5776_()) return; // Prevent client-side block breaking and entity damage

		// The boss hits itself through its own damage override, so the filters, reductions and cap
		// above apply to this hit too.
		this.m_6469_(this.m_269291_().m_269264_(), 3000f);

		LivingEntity target = this.m_5448_();
		// Only a player target is dug out: a 3 by 9 by 3 column around its block position is
		// broken, its velocity is set straight down, and it takes 25. If it is also within 3
		// blocks of the boss, the area loop below hits it again.
		if (target != null && target.m_6084_() && target instanceof Player) {
			BlockPos playerPos = target.m_20183_();
			breakBlocksAround(playerPos.m_123341_(), playerPos.m_123342_(), playerPos.m_123343_(), 1, 4);
			target.m_20334_(0.0D, -1.5D, 0.0D);
			target.m_6469_(this.m_269291_().m_269333_(this), 25f);
		}

		AABB aoe = this.m_20191_().m_82400_(3.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, aoe)) {
			if (e != this && e.m_6084_() && !isAlly(e))
				e.m_6469_(this.m_269291_().m_269333_(this), 25f);
		}

		((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123812_, this.m_20185_(),
				this.m_20186_() + 1.0, this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * Arms the 107-tick spin. The tick method runs the pulses, and the combat goal stays off until
	 * spinDuration is back to 0.
	 */
	public void startSpinKaboom() {
		this.spinDuration = SPIN_DURATION_TICKS;
		this.animationprocedure = "spinofkaboom";
		this.setAnimation("spinofkaboom");
		this.m_5834_();
		this.m_5496_(SOUND_KABOOMSPIN, 1.5f, 1.0f);
		this.m_21573_().m_26573_();
	}

	private void performSpinKaboomTick() {
		if (this.m_9236_().m_5776_()) return; // Prevent client-side damage and spawning

		// Example: pulses at 100, 90 and so on down to 0 give 11 hits of 15 within 5 blocks. Rings
		// at 100, 75, 50, 25 and 0 give five rings of four bombs.
		if (spinDuration % 10 == 0) {
			AABB aoe = this.m_20191_().m_82400_(5.0);
			for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, aoe)) {
				if (e != this && e.m_6084_() && !isAlly(e)) {
					e.m_6469_(this.m_269291_().m_269333_(this), 15f);
					Vec3 kb = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.5);
					e.m_20334_(kb.f_82479_, 0.5D, kb.f_82481_);
					e.f_19864_ = true; // Sync the new velocity to the client
				}
			}
		}
		if (spinDuration % 25 == 0) {
			int count = 4;
			for (int i = 0; i < count; i++)
				spawnLitTNTInCircle(i, count);
		}
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false for any distance, so distance from players never despawns this boss.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	/**
	 * Both sounds are fetched from the registry on each call; the hurt sound reuses the gastonball
	 * one.
	 */
	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:gastonball_hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:bombgaston_death"));
	}

	/**
	 * Writes the texture, the animation name and every combat counter and flag. The task queue,
	 * tracked TNT and the post-load flag are not written, which is why loading clears them.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
		compound.m_128359_("AnimationProcedure", this.animationprocedure);

		compound.m_128405_("MeleeComboCount", this.meleeComboCount);
		compound.m_128405_("SpinDuration", this.spinDuration);
		compound.m_128405_("SpinKaboomCooldown", this.spinKaboomCooldown);
		compound.m_128405_("TntThrowTimer", this.tntThrowTimer);
		compound.m_128405_("BombsThrownSinceLastCrit", this.bombsThrownSinceLastCrit);
		compound.m_128405_("HealthDrainTracker", this.healthDrainTracker);
		compound.m_128379_("IsPerformingAntiCheese", this.isPerformingAntiCheese);
		compound.m_128405_("AntiCheeseAnimTimer", this.antiCheeseAnimTimer);
		compound.m_128379_("IsBombThrowing", this.isBombThrowing);
		compound.m_128405_("BombThrowTimer", this.bombThrowTimer);
		compound.m_128405_("AttackCooldown", this.attackCooldown);
		compound.m_128405_("AttackAnimTick", this.attackAnimTick);
		compound.m_128379_("IsPerformingCrit", this.isPerformingCrit);
	}

	/**
	 * Each key is read only if present, so a missing key leaves the field's default. The restored
	 * animation name updates only the field, not the synced value.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("AnimationProcedure"))
			this.animationprocedure = compound.m_128461_("AnimationProcedure");

		if (compound.m_128441_("MeleeComboCount"))
			this.meleeComboCount = compound.m_128451_("MeleeComboCount");
		if (compound.m_128441_("SpinDuration"))
			this.spinDuration = compound.m_128451_("SpinDuration");
		if (compound.m_128441_("SpinKaboomCooldown"))
			this.spinKaboomCooldown = compound.m_128451_("SpinKaboomCooldown");
		if (compound.m_128441_("TntThrowTimer"))
			this.tntThrowTimer = compound.m_128451_("TntThrowTimer");
		if (compound.m_128441_("BombsThrownSinceLastCrit"))
			this.bombsThrownSinceLastCrit = compound.m_128451_("BombsThrownSinceLastCrit");
		if (compound.m_128441_("HealthDrainTracker"))
			this.healthDrainTracker = compound.m_128451_("HealthDrainTracker");
		if (compound.m_128441_("IsPerformingAntiCheese"))
			this.isPerformingAntiCheese = compound.m_128471_("IsPerformingAntiCheese");
		if (compound.m_128441_("AntiCheeseAnimTimer"))
			this.antiCheeseAnimTimer = compound.m_128451_("AntiCheeseAnimTimer");
		if (compound.m_128441_("IsBombThrowing"))
			this.isBombThrowing = compound.m_128471_("IsBombThrowing");
		if (compound.m_128441_("BombThrowTimer"))
			this.bombThrowTimer = compound.m_128451_("BombThrowTimer");
		if (compound.m_128441_("AttackCooldown"))
			this.attackCooldown = compound.m_128451_("AttackCooldown");
		if (compound.m_128441_("AttackAnimTick"))
			this.attackAnimTick = compound.m_128451_("AttackAnimTick");
		if (compound.m_128441_("IsPerformingCrit"))
			this.isPerformingCrit = compound.m_128471_("IsPerformingCrit");

		// CLEANUP: Drop any scheduled tasks and tracked TNT that no longer apply after loading
		this.delayedTasks.clear();
		this.delayedTasksTicks.clear();
		this.spawnedTnts.clear();
		// the crit ends by one of those tasks
		this.isPerformingCrit = false;
		// the TNT itself loads apart from the boss, so it is dropped on the first tick
		this.dropLoadedTnts = true;
	}

	/**
	 * Scales the base dimensions by 3.1 for every pose. The size refresh at the start of each tick
	 * keeps the bounding box in step.
	 */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(3.1f);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.18); // Movement speed
		builder = builder.m_22268_(Attributes.f_22276_, 200.0); // Max health
		builder = builder.m_22268_(Attributes.f_22284_, 12.0); // Armor
		builder = builder.m_22268_(Attributes.f_22285_, 4.0);   // Armor toughness
		builder = builder.m_22268_(Attributes.f_22281_, 8.0);
		builder = builder.m_22268_(Attributes.f_22277_, 64.0);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0);
		return builder;
	}

	/**
	 * Picks one animation in strict priority: anti-cheese, spin, bomb throw, crit, swing, then
	 * walking or idle. The spin also wins whenever spinDuration is positive, and the throw
	 * whenever isBombThrowing is set, whatever the name field holds. Only swing, walking and idle
	 * loop.
	 */
	private PlayState animationPredicate(AnimationState<BombgastonEntity> event) {
		if (animationprocedure.equals("anticheeseattack"))
			return event.setAndContinue(RawAnimation.begin().thenPlay("anticheeseattack"));
		if (spinDuration > 0 || animationprocedure.equals("spinofkaboom"))
			return event.setAndContinue(RawAnimation.begin().thenPlay("spinofkaboom"));

		// Bomb throwing animation has priority over the attack animations.
		if (isBombThrowing || animationprocedure.equals("bombthrowing"))
			return event.setAndContinue(RawAnimation.begin().thenPlay("bombthrowing"));

		if (animationprocedure.equals("critattack"))
			return event.setAndContinue(RawAnimation.begin().thenPlay("critattack"));
		if (animationprocedure.equals("attack"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("attack"));

		// Counts as moving when the horizontal speed squared is above 0.0001 while grounded, or
		// when GeckoLib reports movement.
		boolean isActuallyMoving = this.m_20184_().m_165925_() > 0.0001 && this.m_20096_();
		if (isActuallyMoving || event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));

		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// One controller with a 2-tick transition between animations, driven by the predicate
		// above.
		data.add(new AnimationController<>(this, "controller", 2, this::animationPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Left empty, so knockback requests given as strength and direction have no effect on this
	 * boss.
	 */
	@Override
	public void m_147240_(double strength, double x, double z) {
	}

	/**
	 * Left empty, so push requests given as x, y and z offsets have no effect either.
	 */
	@Override
	public void m_5997_(double x, double y, double z) {
	}
}
