/*
 * Implements a boss monster whose fight is driven mostly from its tick override on the server.
 * Each tick it counts down its cooldowns and keeps boss music and the boss bar in step with nearby
 * players. It then runs the jump-slam state machine, gap jumps, climbing, taunts, minion handling
 * and periodic terrain checks that slam or break blocks when a player hides in a hole, in a house
 * or behind a wall. Landed punches feed a counter that leads to slams, and slams feed a counter
 * that summons minions, a phase in which the boss refuses damage. Animation names travel from
 * server to client through a synced string that two of the three GeckoLib controllers read, with
 * client-side lock counts so a started clip is not cut short.
 */
package net.mcreator.motball.entity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.mcreator.motball.init.MotballModBlocks;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModGameRules;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends the vanilla monster base and implements GeckoLib's animatable interface. Many int fields
 * below are countdowns that the tick override lowers by one per tick, so zero or less means the
 * matching action is ready again. The boolean mode flags mark which movement mode currently owns
 * the boss's velocity and gravity.
 */
public class GastonballEntity extends Monster implements GeoEntity {

    /**
     * Synced keys registered in the data-definition override. SHOOT is a boolean starting false.
     * ANIMATION carries the name of the clip the server last started, so clients can pick it up.
     * TEXTURE holds the texture name, which checkEnrage switches to the enraged one.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135030_);
    /**
     * GeckoLib per-instance animation cache, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean swinging;
    private boolean lastloop;
    private long lastSwing;
    /**
     * Name of the full-body clip owned by the procedure controller; "empty" means none is running.
     * triggerAnimationEvent sets it locally, and on the client it is also copied from the synced
     * ANIMATION value.
     */
    public String animationprocedure = "empty";
    /**
     * Last name the procedure controller actually started. Resetting it to "empty" makes
     * procedurePredicate restart the clip even when the name is unchanged.
     */
    String prevAnim = "empty";

    /**
     * Punches run on their own controller, so they are tracked apart from animationprocedure. A
     * punchAnimStartTick of -1 means no punch is in progress, and clientPunchLockTicks keeps a
     * fresh punch playing on the client for 19 predicate calls before it may be judged finished.
     */
    public String punchAnimation = "empty";
    String prevPunchAnim = "empty";
    int punchAnimStartTick = -1;
    int clientPunchLockTicks = 0;

    /**
     * Boss bar created in the constructor. Its progress and title are rewritten every server tick
     * near the end of the tick override, and viewers are added and removed in the start- and
     * stop-tracking overrides.
     */
    private final ServerBossEvent bossEvent;
    /**
     * Set by the death override. After that the tick override only counts deathTicks up to 40 and
     * returns early, and many attack, jump and taunt checks refuse to act.
     */
    private boolean deathAnimationStarted = false;
    private int deathTicks = 0;
    /**
     * Enrage state, set by checkEnrage and restored from saved data. It raises non-player damage
     * scaling, shortens the punch cooldown to 10 ticks and turns the boss bar text red.
     */
    private boolean isEnraged = false;
    private boolean minionsSummoned = false;
    /**
     * While true, the server refuses all damage. summonMinions sets it, checkMinionsDead sets it
     * again when the last minion is gone, and the tick override clears it when
     * postMinionRecoveryTicks counts down to zero.
     */
    private boolean bossInvulnerable = false;
    /**
     * True from the moment the boss music is started until it is stopped. It gates the
     * vanilla-music suppression and the per-player restart logic in the tick override.
     */
    private boolean bossMusicPlaying = false;
    /**
     * Guards the spawn sound and the ambient and music stop packets, so they are sent at most once
     * and only within the first five ticks.
     */
    private boolean spawnIntroPlayed = false;
    /**
     * Makes the 3100 absorption top-up in the tick override happen once per boss. It is saved, so
     * a reloaded boss keeps whatever absorption it had instead of being refilled.
     */
    private boolean initialAbsorptionSet = false;
    /**
     * Short invulnerability after enrage: checkEnrage sets it with 25 ticks, and the tick override
     * clears the flag when the count reaches zero.
     */
    private boolean isEnrageInvulnerable = false;
    private int enrageInvulnerableTicks = 0;
    /**
     * Cooldown after performGroundBreakingSlam. It is set to 200 ticks and saved with the entity.
     */
    private int groundSlamCooldown = 0;
    /**
     * Ticks left in the pause after the minion phase. While it is positive, the boss stands still,
     * cannot punch and stays invulnerable.
     */
    private int postMinionRecoveryTicks = 0;
    /**
     * 120 ticks is six seconds at the game's 20 ticks per second.
     */
    private static final int POST_MINION_RECOVERY_DURATION = 120;
    /**
     * Set by each punch in doHurtTarget. The tick override clears it once more than 22 ticks have
     * passed since currentAnimStartTick, and attemptTaunt also clears it.
     */
    private boolean isMeleeAttacking = false;
    /**
     * Taunt protection: attemptTaunt sets it for 35 ticks, half of the 70-tick taunt. Damage is
     * refused anyway while tauntActiveTicks is positive.
     */
    private boolean isTauntInvulnerable = false;
    private int tauntInvulnerableTicks = 0;
    private static final int TAUNT_INVULNERABLE_DURATION = 35;

    /**
     * Gamerule value seen on the previous tick, so the tick override can spot the rule being
     * switched back on and start the music at once.
     */
    private boolean lastMusicGameruleState = true;

    /**
     * Key in each player's persistent data. When the key is missing, isPlayerMusicEnabled treats
     * music as enabled.
     */
    private static final String PLAYER_MUSIC_KEY = "motball:gaston_music_enabled";
    /**
     * Players whose music was off on the previous tick. Comparing this set with the current tick's
     * set shows who just turned music on or off.
     */
    private final Set<UUID> playersMusicDisabledLastTick = new HashSet<>();

    /**
     * 0.90 of BASE_MAX_HEALTH is 921.6, the health at which checkEnrage fires. checkEnrage writes
     * that number as a literal instead of reading this constant.
     */
    private static final float ENRAGE_HEALTH_THRESHOLD = 0.90F;
    /**
     * Squared forms let range checks compare against squared distances without a square root: 4.5
     * squared is 20.25, and 4.0 squared is 16.
     */
    private static final double ATTACK_RANGE = 4.5;
    private static final double ATTACK_RANGE_SQR = ATTACK_RANGE * ATTACK_RANGE;
    private static final double SLAM_DAMAGE_RANGE = 4.0;
    private static final double SLAM_DAMAGE_RANGE_SQR = SLAM_DAMAGE_RANGE * SLAM_DAMAGE_RANGE;
    private static final double LANUCHER_TRACK_RANGE = 2.0;
    private static final double LANUCHER_TRACK_RANGE_SQR = LANUCHER_TRACK_RANGE * LANUCHER_TRACK_RANGE;
    private static final double MINION_TELEPORT_RANGE = 80.0;
    private static final double MINION_TELEPORT_RANGE_SQR = MINION_TELEPORT_RANGE * MINION_TELEPORT_RANGE;
    private static final double MINION_FOLLOW_RANGE = 30.0;
    private static final double MINION_FOLLOW_RANGE_SQR = MINION_FOLLOW_RANGE * MINION_FOLLOW_RANGE;
    /**
     * Power of the explosion in performSlam. That explosion uses the no-block interaction, so it
     * breaks nothing.
     */
    private static final float SLAM_EXPLOSION_RADIUS = 2.3F;
    /**
     * Ticks between two lanucher launches, counted down in the tick override.
     */
    private static final int LANUCHER_COOLDOWN = 40;

    /**
     * doHurtTarget considers a slam once punchCounter reaches this value.
     */
    private static final int PUNCHES_BEFORE_SLAM = 7;

    /**
     * Slams needed before minions are summoned: four when the current target is a player, six
     * otherwise.
     */
    private static final int SLAMS_BEFORE_MINIONS_PLAYER = 4;
    private static final int SLAMS_BEFORE_MINIONS_NONPLAYER = 6;
    private static final int MINIONS_PER_PHASE = 4;
    /**
     * summonMinions spawns only as many minions as keep the live count within 64 blocks at five or
     * fewer.
     */
    private static final int MAX_MINIONS_ALIVE = 5;
    /**
     * 1000 ticks, about 50 seconds. checkMinionsDead sets it when the minion phase ends, and while
     * it runs the lanucher cannot fire.
     */
    private static final int MINION_PHASE_COOLDOWN_TICKS = 20 * 50;

    /**
     * Scale of the Gaussian offsets used when teleportStrayMinions pulls a far minion back.
     */
    private static final double MINION_TELEPORT_OFFSET = 4.0;

    /**
     * Punch tuning for doHurtTarget. Players take a flat 5. Others take 16 plus 2% of their max
     * health (that part times 1.8 when enraged), capped at 210, so a 100-health mob takes 18, or
     * 19.6 when enraged.
     */
    private static final float PLAYER_MELEE_DAMAGE = 5.0F;
    private static final float NONPLAYER_BASE_DAMAGE = 16.0F;
    private static final float NONPLAYER_HEALTH_SCALE = 0.02F;
    private static final float NONPLAYER_ENRAGE_BONUS = 1.8F;
    private static final float MAX_NONPLAYER_DAMAGE_CAP = 210.0F;
    /**
     * Slam tuning for performSlam. Players take 3.5. Others take 80 plus 5% of max health (that
     * part times 3 when enraged), capped at 300.
     */
    private static final float PLAYER_SLAM_DAMAGE = 3.5F;
    /**
     * Denominator for the health half of the boss bar. It matches the max-health value set in
     * createAttributes.
     */
    private static final float BASE_MAX_HEALTH = 1024.0F;
    private static final float NONPLAYER_BASE_SLAM_DAMAGE = 80.0F;
    private static final float NONPLAYER_SLAM_HEALTH_SCALE = 0.05F;
    private static final float NONPLAYER_SLAM_ENRAGE_BONUS = 3.0F;
    private static final float MAX_NONPLAYER_SLAM_CAP = 300.0F;
    /**
     * Denominator for the absorption half of the boss bar. The regeneration, heal and spawn code
     * also use 3100 as the absorption ceiling.
     */
    private static final float MAX_ABSORPTION_DISPLAY = 3100.0F;

    /**
     * Absorption added per second for each level of the regeneration effect.
     */
    private static final float ABSORPTION_REGEN_PER_SECOND = 5.0F;

    /**
     * A wrapped yaw difference never exceeds half a turn, so this step is always larger than it,
     * and faceTargetSmooth lands on the target yaw within one tick.
     */
    private static final float ROTATION_SPEED = 370f;

    /**
     * Cooldown set when a gap jump starts. endGapJump keeps at least 10 ticks of it after landing.
     */
    private static final int GAP_JUMP_COOLDOWN = 18;
    private static final double GAP_JUMP_MIN_HORIZONTAL = 3.0;
    private static final double GAP_JUMP_MAX_HORIZONTAL = 72.0;
    private static final double GAP_JUMP_MAX_UP = 50.0;
    private static final double GAP_JUMP_MAX_DOWN = 30.0;

    private static final int SAFE_FALL_DISTANCE = 50;

    /**
     * Ticks until the next punch may land. doHurtTarget sets 20, 10 when enraged, or 100 against a
     * player during the minion phase.
     */
    private int attackCooldown = 0;
    /**
     * Set to 34 on enrage, so the melee goal holds off while the enrage clip plays. Each punch
     * also takes 5 off it.
     */
    private int postEnrageCooldown = 0;
    private int minionLockTicks = 0;
    private int minionPhaseCooldown = 0;
    private int lanucherCooldown = 0;
    /**
     * Punches since the last reset. The slam methods, summonMinions and the minion-phase end set
     * it back to zero.
     */
    private int punchCounter = 0;
    /**
     * Slams counted outside the minion phase by performSlam and by the jump-slam landing. It is
     * compared with SLAMS_BEFORE_MINIONS_PLAYER or SLAMS_BEFORE_MINIONS_NONPLAYER.
     */
    private int slamCounter = 0;
    private int stuckTicks = 0;
    /**
     * Ticks with a live target since the boss last landed a damaging punch. Such a punch or
     * performEscapeSlam resets it.
     */
    private int noHitTicks = 0;
    /**
     * Escape jumps in a row that did not bring the boss 1.5 blocks closer. At MAX_ESCAPE_JUMPS the
     * stuck handler slams instead of jumping.
     */
    private int escapeJumpAttempts = 0;
    private int escapeJumpEvalTicks = 0;
    /**
     * Custom jumps started since the counter was last reset. Reaching MAX_CONSECUTIVE_JUMPS
     * triggers performUltimateBedrockSlam.
     */
    private int consecutiveJumpCount = 0;
    /**
     * Landings in a row that the landing check judged unhelpful. Three of them lead to
     * performGroundBreakingSlam against a player.
     */
    private int failedJumpStuckCount = 0;
    /**
     * Countdowns for the periodic checks in the tick override. After a check each is reset to its
     * interval, or to a longer value when the check acted.
     */
    private int cheeseDetectionCooldown = 0;
    private int houseCheckCooldown = 0;
    private int holeCheckCooldown = 0;
    private int deepHoleCheckCooldown = 0;
    private int wallCheckCooldown = 0;
    private int endermanTriggerCooldown = 0;
    private int antiFlyJumpCooldown = 0;
    /**
     * Starts one full replay interval in the past, so at tick 0 the difference already equals
     * MUSIC_REPLAY_COOLDOWN_TICKS and the first music check plays at once.
     */
    private int lastMusicPlayTick = -MUSIC_REPLAY_COOLDOWN_TICKS;
    /**
     * Starts far enough back that checkNearbyPlayerDeaths runs the first time it is called.
     */
    private int lastDeathCheckTick = -100;
    /**
     * Client-only hold on the procedure channel, lowered once per procedurePredicate call.
     */
    private int clientAnimLockTicks = 0;

    /**
     * Jump-slam state machine. Phase 1 rises, 2 hangs near the top, 3 drives down, 4 holds still
     * after impact, and 0 means idle. jumpSlamTicks counts ticks within the current phase.
     */
    private boolean isJumpSlamming = false;
    private int jumpSlamPhase = 0;
    private int jumpSlamTicks = 0;
    /**
     * After a jump slam starts, another cannot begin for 440 ticks against a player or 260
     * otherwise.
     */
    private int jumpSlamCooldown = 0;
    private int normalJumpCounter = 0;

    /**
     * Position at the last stuck check, compared with the current one to tell whether the boss
     * moved.
     */
    private Vec3 lastPos = Vec3.f_82478_;
    private Vec3 lastAnimPos = Vec3.f_82478_;
    /**
     * Position at the start of the current tick, before the inherited tick moves the boss.
     * movementPredicate uses it to detect motion.
     */
    private Vec3 prevTickPos = Vec3.f_82478_;
    /**
     * Position when the last jump began. The landing check measures from here to judge whether the
     * jump helped.
     */
    private Vec3 preJumpPos = Vec3.f_82478_;
    private Vec3 escapeJumpStartPos = Vec3.f_82478_;
    /**
     * Sprint state on the previous tick, so the run sound plays only when sprinting starts.
     */
    private boolean wasSprinting = false;
    private boolean isJumping = false;
    private boolean isEscapeJumping = false;
    /**
     * Set when a plain jump or a gap jump ends. The next grounded tick runs the landing evaluation
     * and clears it.
     */
    private boolean justLanded = false;
    /**
     * Makes movementPredicate play the run loop during scripted motion, even when the inherited
     * sprint flag is off.
     */
    private boolean forceSprintAnimation = false;
    /**
     * Ticks spent in the current climb and the Y where it began. The climb stops once the boss has
     * risen MAX_CLIMB_HEIGHT blocks above climbStartY.
     */
    private int climbTicks = 0;
    private double climbStartY = 0;
    private int jumpTicks = 0;
    private int stuckWithTargetTicks = 0;
    /**
     * Gap-jump state. gapJumpTarget keeps the target's position at launch as a fallback aim for
     * when the live target is gone.
     */
    private boolean isGapJumping = false;
    private int gapJumpTicks = 0;
    private int gapJumpCooldown = 0;
    private Vec3 gapJumpTarget = Vec3.f_82478_;
    /**
     * Mob struck by the lanucher. While it lives, the boss targets and faces it every tick, ahead
     * of any player.
     */
    private LivingEntity lanucherPriorityTarget = null;
    /**
     * Entity the boss just punched, preferred by getPriorityTarget while priorityTargetTicks is
     * positive.
     */
    private LivingEntity priorityTarget = null;
    private int priorityTargetTicks = 0;

    /**
     * Short lock set by triggerAnimationEvent: 18 ticks for punches, 15 for the slam and 5
     * otherwise. The tick override counts it down.
     */
    private boolean animationLocked = false;
    private int animationLockTicks = 0;
    private int animationTriggerTick = -1;
    private int currentAnimStartTick = -1;
    private String pendingAnimation = null;
    private static final int ANIMATION_LOCK_DURATION = 5;
    private static final int ANIMATION_SYNC_TIMEOUT = 45;
    /**
     * Byte sent through the level's entity-event broadcast each time the server starts an
     * animation.
     */
    private static final byte ANIMATION_EVENT_ID = 124;

    private static final int FAILED_JUMPS_STUCK_THRESHOLD = 1;

    private static final int ANTI_FLY_JUMP_COOLDOWN = 20;
    /**
     * Minimum ticks between two starts of the boss music.
     */
    private static final int MUSIC_REPLAY_COOLDOWN_TICKS = 4588;
    /**
     * Ticks that a just-punched target stays preferred by getPriorityTarget.
     */
    private static final int PRIORITY_TARGET_DURATION = 120;
    /**
     * The enderman provoke runs about once per interval, on endermen within 30 blocks.
     */
    private static final int ENDERMAN_TRIGGER_INTERVAL = 180;
    private static final double ENDERMAN_TRIGGER_RANGE = 30.0;
    /**
     * Blocks of height that one climb may gain before it ends.
     */
    private static final int MAX_CLIMB_HEIGHT = 7;
    /**
     * Plain jumps end after this many ticks even if the boss has not landed. updateEscapeJump uses
     * the same 25 as a literal.
     */
    private static final int JUMP_DURATION_TICKS = 25;
    private static final double JUMP_VELOCITY = 0.86;
    private static final double JUMP_FORWARD_BOOST = 1.4;
    /**
     * Ticks between cheese checks when nothing was found. A player target 3 or more blocks above
     * and within 8 blocks horizontally counts as cheesing.
     */
    private static final int CHEESE_DETECTION_INTERVAL = 60;
    private static final int CHEESE_HEIGHT_THRESHOLD = 3;
    private static final int DEATH_CHECK_RADIUS = 130;
    private static final int DEATH_TRIGGER_COOLDOWN = 60;
    private static final int STUCK_WITH_TARGET_THRESHOLD = 140;
    /**
     * Squared movement below which the boss counts as standing still; 0.0004 is a step of 0.02
     * blocks.
     */
    private static final double MIN_MOVEMENT_THRESHOLD = 0.0004;
    /**
     * Ticks without a damaging punch before the stuck handler may jump or slam. The handler also
     * needs 80 stuck ticks.
     */
    private static final int NO_HIT_THRESHOLD = 80;
    /**
     * Escape jumps allowed before the stuck handler switches to performEscapeSlam.
     */
    private static final int MAX_ESCAPE_JUMPS = 6;
    private static final int ESCAPE_JUMP_DURATION = 30;
    /**
     * Ticks between wall checks. Walls up to 4 blocks tall are climbed, and taller ones are
     * slammed through.
     */
    private static final int WALL_CHECK_INTERVAL = 20;
    private static final int WALL_HEIGHT_THRESHOLD = 4;
    private static final double WALL_DETECT_RANGE = 6.0;
    /**
     * Custom jumps that trigger performUltimateBedrockSlam.
     */
    private static final int MAX_CONSECUTIVE_JUMPS = 6;
    /**
     * Ticks between house checks. performHouseSlam pushes the next check out to 200 ticks.
     */
    private static final int HOUSE_CHECK_INTERVAL = 40;
    private static final double HOUSE_DETECT_RANGE = 19.0;
    private static final int HOUSE_BREAK_RADIUS = 2;
    private static final double MINION_FOLLOW_SPEED = 1.1;
    /**
     * Ticks between scans for players in a two-block hole within 16 blocks.
     */
    private static final int HOLE_CHECK_INTERVAL = 30;
    private static final double HOLE_DETECT_RANGE = 500.0;
    /**
     * Deep-hole scan settings: every 40 ticks, players within 50 blocks, at least 3 air blocks
     * above the head.
     */
    private static final int DEEP_HOLE_CHECK_INTERVAL = 40;
    private static final int DEEP_HOLE_MIN_DEPTH = 3;
    private static final double DEEP_HOLE_DETECT_RANGE = 50.0;

    private static final int TAUNT_INITIAL_COOLDOWN_TICKS = 20 * 60;
    private static final int TAUNT_MIN_COOLDOWN_TICKS = 20 * 60;
    private static final int TAUNT_EXTRA_COOLDOWN_TICKS = 20 * 120;
    private static final int TAUNT_ACTIVE_DURATION_TICKS = 70;
    /**
     * Once the cooldown is over, a 4% roll is made every 20 ticks, which averages one taunt per
     * 500 ticks of eligible combat.
     */
    private static final int TAUNT_ROLL_INTERVAL_TICKS = 20;
    private static final float TAUNT_CHANCE_PER_ROLL = 0.04F;
    /**
     * Chance that a taunt aimed at a player picks a random nearby mob instead; a non-player target
     * always tries one. Mobs are searched within 27 blocks.
     */
    private static final float TAUNT_RANDOM_ENTITY_CHANCE = 0.35F;
    private static final double TAUNT_SEARCH_RANGE = 27.0;

    /**
     * Speed multipliers that the melee goal passes to path navigation. The enraged value is the
     * smaller of the two.
     */
    private double baseAttackSpeed = 1.1;
    private double enragedAttackSpeed = 0.6;
    /**
     * Custom melee goal built in the goal-registration override and kept in this field.
     */
    private Goal meleeGoal;

    /**
     * Sound events with a fixed audible range given as the second argument. The boss music gets
     * 256, so it carries much farther than the other sounds.
     */
    private static final SoundEvent GASTONBALL_JUMPSLAM_START = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_jumpslamstart"), 48.0F);
    private static final SoundEvent GASTONBALL_JUMPSLAM_MID = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_jumpslammid"), 48.0F);
    private static final SoundEvent GASTONBALL_JUMPSLAM_END = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_jumpslamend"), 48.0F);
    private static final SoundEvent GASTONBALL_SPAWN = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_spawn"), 30.0F);
    private static final SoundEvent GASTONBALL_BLOCK = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_block"), 16.0F);
    private static final SoundEvent GASTONBALL_RUN = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_run"), 36.0F);
    private static final SoundEvent GASTONBALL_DODGE = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_dodge"), 27.0F);
    private static final SoundEvent GASTONBALL_LANUCHER = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_lanucher"), 26.0F);
    private static final SoundEvent GASTONBALL_SLAM = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_slam"), 26.0F);
    private static final SoundEvent GASTONBALL_FIST = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_fist"), 16.0F);
    private static final SoundEvent GASTONBALL_DEATH = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_death"), 16.0F);
    private static final SoundEvent GASTONBALL_HURT = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_hurt"), 16.0F);
    private static final SoundEvent GASTONBALL_IDLE = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_idle"), 16.0F);
    private static final SoundEvent GASTONBALL_CLAP = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_clap"), 20.0F);
    private static final SoundEvent GASTONBALL_PUNCH = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_punch"), 20.0F);
    private static final SoundEvent GASTON_BOSSMUSIC = SoundEvent.m_262856_(new ResourceLocation("motball", "gaston_bossmusic"), 256.0F);
    private static final SoundEvent GASTONBALL_ENRAGE = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_enrage"), 26.0F);

    /**
     * Counts down only while updateTaunt sees the boss in combat, so the first taunt needs at
     * least 1200 combat ticks.
     */
    private int tauntCooldown = TAUNT_INITIAL_COOLDOWN_TICKS;
    private int tauntActiveTicks = 0;

    /**
     * Constructor used with the Forge spawn message. It resolves the registered entity type and
     * delegates to the main constructor.
     */
    public GastonballEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(MotballModEntities.GASTONBALL.get(), world);
    }

    /**
     * Configures the mob and creates a yellow progress boss bar at full. It seeds every position
     * tracker with the spawn point, so the first movement and stuck checks have a real reference,
     * and starts the boss with 3100 absorption.
     */
    public GastonballEntity(EntityType<GastonballEntity> type, Level world) {
        super(type, world);
        f_21364_ = 80;
        m_21557_(false);
        m_274367_(3.0F);
        m_21530_();
        bossEvent = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);
        bossEvent.m_142711_(1.0F);
        lastPos = m_20182_();
        lastAnimPos = m_20182_();
        prevTickPos = m_20182_();
        m_21573_().m_7008_(true);
        m_7911_(3100);

        this.animationprocedure = "spawnintro";
        this.prevAnim = "empty";
        this.currentAnimStartTick = 0;

        // The synced data already exists because the superclass constructor registers it, so the
        // server can publish the intro clip name for clients at once.
        if (!m_9236_().m_5776_()) {
            f_19804_.m_135381_(ANIMATION, "spawnintro");
        }

        preJumpPos = m_20182_();
        escapeJumpStartPos = m_20182_();
        failedJumpStuckCount = 0;
    }

    /**
     * Registers the three synced keys with their defaults. The ANIMATION default "undefined" is a
     * value the client predicates never adopt.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "gastonbone");
    }

    /**
     * Writes the synced texture name. checkEnrage and the load override call it.
     */
    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    /**
     * Publishes an animation and resets prevAnim, so the local controller restarts it. Unlike
     * triggerAnimationEvent, it records no start tick and sends no entity event.
     */
    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
        this.animationprocedure = animation;
        this.prevAnim = "empty";
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    /**
     * Returns Forge's entity spawn packet instead of the vanilla one.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * A missing key counts as enabled; otherwise the stored boolean decides.
     */
    private boolean isPlayerMusicEnabled(Player player) {
        if (!player.getPersistentData().m_128441_(PLAYER_MUSIC_KEY))
            return true;
        return player.getPersistentData().m_128471_(PLAYER_MUSIC_KEY);
    }

    /**
     * Builds the melee goal and registers the movement and target goals.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.meleeGoal = new Goal() {
            // Runs while the current target is alive and the death animation has not begun. The
            // continue check below reuses this same test.
            @Override
            public boolean m_8036_() {
                LivingEntity target = GastonballEntity.this.m_5448_();
                return target != null && target.m_6084_() && !GastonballEntity.this.deathAnimationStarted;
            }

            @Override
            public boolean m_8045_() {
                return m_8036_();
            }

            // Turns the head toward the target each tick. With minions out and a player target, it
            // stands still and punches only within 2.5 blocks (6.25 squared). Otherwise it punches
            // within ATTACK_RANGE and paths toward the target beyond it. The punch goes through
            // doHurtTarget, which repeats these cooldown checks and adds its own.
            @Override
            public void m_8037_() {
                LivingEntity target = GastonballEntity.this.m_5448_();
                if (target == null)
                    return;

                double distSqr = GastonballEntity.this.m_20280_(target);

                GastonballEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);

                if (GastonballEntity.this.minionsSummoned && target instanceof Player) {
                    GastonballEntity.this.m_21573_().m_26573_();
                    if (distSqr <= 6.25 && GastonballEntity.this.attackCooldown <= 0 && GastonballEntity.this.postEnrageCooldown <= 0) {
                        GastonballEntity.this.m_7327_(target);
                        GastonballEntity.this.m_6674_(InteractionHand.MAIN_HAND);
                    }
                } else {
                    // The enraged multiplier 0.6 is below the base 1.1, so path speed drops while
                    // enraged even though enrage raises the attribute the code calls speed.
                    double moveSpeed = GastonballEntity.this.isEnraged ? GastonballEntity.this.enragedAttackSpeed : GastonballEntity.this.baseAttackSpeed;
                    if (distSqr <= ATTACK_RANGE_SQR) {
                        GastonballEntity.this.m_21573_().m_26573_();
                        if (GastonballEntity.this.attackCooldown <= 0 && GastonballEntity.this.postEnrageCooldown <= 0) {
                            GastonballEntity.this.m_7327_(target);
                            GastonballEntity.this.m_6674_(InteractionHand.MAIN_HAND);
                        }
                    } else {
                        GastonballEntity.this.m_21573_().m_5624_(target, moveSpeed);
                    }
                }
            }
        };

        // Movement goals in priority order, with the custom melee goal first. The target selector
        // retaliates against whatever hurt the boss before falling back to the nearest player.
        this.f_21345_.m_25352_(1, this.meleeGoal);
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true, true));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Adds one extra item drop after the inherited loot.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        this.m_19983_(new ItemStack(MotballModItems.THELOSTLANDS.get()));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return GASTONBALL_HURT;
    }

    @Override
    public SoundEvent m_5592_() {
        return GASTONBALL_DEATH;
    }

	/**
	 * Damage filter. On the server it refuses damage during the four invulnerability windows, from
	 * protected minions and from seven damage types. It then cuts the rest to 80% unless the
	 * attacker's main-hand item qualifies, so a 20-point hit arrives as 16.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Check boss invulnerability
		if (bossInvulnerable && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Check enrage invulnerability
		if (isEnrageInvulnerable && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Check taunt invulnerability
		if (isTauntInvulnerable && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Invulnerable while a taunt is active
		if (tauntActiveTicks > 0 && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Uses the direct entity when there is one and the causing entity only when there is none,
		// so a protected minion's own hit is refused here.
		Entity sourceEntity = source.m_7640_();
		if (sourceEntity == null) {
			sourceEntity = source.m_7639_();
		}
		if (sourceEntity instanceof Mob mob && this.isProtectedMinion(mob)) {
			return false;
		}
		// Damage of any of these seven built-in damage types is refused outright.
		if (source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268631_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268671_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268585_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268722_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268565_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268526_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268482_)) {
			return false;
		}
		// The reduction is skipped only when a player holds an item whose registry key is in the
		// motball namespace and whose path contains both "cheese" and "sowrd", spelled as the code
		// has it.
		boolean bypassResistance = false;
		if (source.m_7639_() instanceof Player player) {
			ItemStack weapon = player.m_21205_();
			if (!weapon.m_41619_()) {
				ResourceLocation itemKey = net.minecraft.core.registries.BuiltInRegistries.f_257033_
						.m_7981_(weapon.m_41720_());
				if (itemKey != null && itemKey.m_135827_().equals("motball") && itemKey.m_135815_().contains("cheese")
						&& itemKey.m_135815_().contains("sowrd")) {
					bypassResistance = true;
				}
			}
		}
		if (!bypassResistance) {
			amount = amount * 0.8F;
		}
		return super.m_6469_(source, amount);
	}

	/**
	 * Saves combat counters, absorption, recovery timers, taunt cooldown and phase flags. Jump,
	 * climb and animation state are not written, so they start fresh after a reload.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		// Save combat phase state
		compound.m_128405_("PunchCounter", this.punchCounter);
		compound.m_128405_("SlamCounter", this.slamCounter);
		compound.m_128405_("MinionPhaseCooldown", this.minionPhaseCooldown);
		compound.m_128405_("ConsecutiveJumpCount", this.consecutiveJumpCount);
		compound.m_128405_("FailedJumpStuckCount", this.failedJumpStuckCount);
		// Save absorption
		compound.m_128350_("AbsorptionAmount", this.m_6103_());
		// Save recovery state
		compound.m_128405_("PostMinionRecoveryTicks", this.postMinionRecoveryTicks);
		compound.m_128405_("GroundSlamCooldown", this.groundSlamCooldown);
		// Save taunt cooldown
		compound.m_128405_("TauntCooldown", this.tauntCooldown);
		// Save phase flags
		compound.m_128379_("InitialAbsorptionSet", this.initialAbsorptionSet);
		compound.m_128379_("MinionsSummoned", this.minionsSummoned);
		compound.m_128379_("BossInvulnerable", this.bossInvulnerable);
		compound.m_128379_("IsEnraged", this.isEnraged);
	}

	/**
	 * Each key is read only when present, so data saved without it keeps the field's default.
	 * Restoring the texture keeps the enraged look after a reload.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		// Load recovery state
		if (compound.m_128441_("PostMinionRecoveryTicks")) {
			this.postMinionRecoveryTicks = compound.m_128451_("PostMinionRecoveryTicks");
		}
		if (compound.m_128441_("GroundSlamCooldown")) {
			this.groundSlamCooldown = compound.m_128451_("GroundSlamCooldown");
		}
		// Load existing combat phase state
		if (compound.m_128441_("PunchCounter"))
			this.punchCounter = compound.m_128451_("PunchCounter");
		if (compound.m_128441_("SlamCounter"))
			this.slamCounter = compound.m_128451_("SlamCounter");
		if (compound.m_128441_("MinionPhaseCooldown"))
			this.minionPhaseCooldown = compound.m_128451_("MinionPhaseCooldown");
		if (compound.m_128441_("ConsecutiveJumpCount"))
			this.consecutiveJumpCount = compound.m_128451_("ConsecutiveJumpCount");
		if (compound.m_128441_("FailedJumpStuckCount"))
			this.failedJumpStuckCount = compound.m_128451_("FailedJumpStuckCount");
		// Restore absorption
		if (compound.m_128441_("AbsorptionAmount")) {
			this.m_7911_(compound.m_128457_("AbsorptionAmount"));
		}
		// Restore taunt cooldown
		if (compound.m_128441_("TauntCooldown")) {
			this.tauntCooldown = compound.m_128451_("TauntCooldown");
		}
		// Restore phase flags
		if (compound.m_128441_("InitialAbsorptionSet"))
			this.initialAbsorptionSet = compound.m_128471_("InitialAbsorptionSet");
		if (compound.m_128441_("MinionsSummoned"))
			this.minionsSummoned = compound.m_128471_("MinionsSummoned");
		if (compound.m_128441_("BossInvulnerable"))
			this.bossInvulnerable = compound.m_128471_("BossInvulnerable");
		if (compound.m_128441_("IsEnraged"))
			this.isEnraged = compound.m_128471_("IsEnraged");
		// Reset animation state after loading
		this.animationprocedure = "empty";
		this.currentAnimStartTick = -1;
		this.punchAnimation = "empty";
		this.prevPunchAnim = "empty";
		this.punchAnimStartTick = -1;
	}

	/**
	 * Base update. Whenever the effect that doHurtTarget treats as resistance is missing, it is
	 * re-applied at level one with a huge duration and no particles or icon. Regeneration is then
	 * converted into absorption.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		this.m_6210_();
		if (!this.m_21023_(MobEffects.f_19606_)) {
			this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 99999999, 0, false, false, false));
		}
		// Every second while Regeneration is active, add 5 absorption per Regeneration
		// level, up to 3100
		if (!this.m_9236_().m_5776_() && this.m_6084_() && this.m_21023_(MobEffects.f_19605_) && this.f_19797_ % 20 == 0) {
			float currentAbsorption = this.m_6103_();
			if (currentAbsorption < 3100.0F) {
				int amplifier = this.m_21124_(MobEffects.f_19605_).m_19564_() + 1;
				float regenAmount = ABSORPTION_REGEN_PER_SECOND * amplifier;
				float newAbsorption = Math.min(3100.0F, currentAbsorption + regenAmount);
				this.m_7911_(newAbsorption);
			}
		}
	}

	/**
	 * Empty override, so this inherited hook does nothing for this entity.
	 */
	public void m_6043_() {
	}

	/**
	 * One fixed box, 2.4 wide and 3 tall, for every pose.
	 */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20395_(2.4F, 3.0F);
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		return 2.0F;
	}

	/**
	 * Registers ground spawning for this entity type: not on peaceful difficulty, and only where
	 * both the monster spawn rule and the general mob spawn rule pass.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(MotballModEntities.GASTONBALL.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					return world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random)
							&& Mob.m_217057_(entityType, world, reason, pos, random);

				});
	}

	/**
	 * Base attributes. Max health is 1024, matching BASE_MAX_HEALTH in the boss bar ratio, and the
	 * attribute that triggerEnragedAttackMode calls damage starts at 30, the same value enrage
	 * sets.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.42);
		builder = builder.m_22268_(Attributes.f_22276_, 1024.0);
		builder = builder.m_22268_(Attributes.f_22284_, 30.0);
		builder = builder.m_22268_(Attributes.f_22281_, 30.0);
		builder = builder.m_22268_(Attributes.f_22277_, 200.0);
		builder = builder.m_22268_(Attributes.f_22278_, 8.0);
		builder = builder.m_22268_(Attributes.f_22282_, 8.0);
		builder = builder.m_22268_(Attributes.f_22285_, 12.0);
		return builder;
	}

	/**
	 * Estimated clip lengths in ticks, used for timeouts and client locks; unknown names get 22.
	 * For example, a "slam" started on the server is cleared there once more than 45 ticks (35 +
	 * 10) have passed.
	 */
	private int getEstimatedAnimationTicks(String animName) {
		return switch (animName) {
			case "punchleft", "punchright" -> 20;
			case "slam" -> 35;
			case "dodge" -> 25;
			case "clap" -> 30;
			case "lanucher" -> 40;
			case "enrageintro" -> 50;
			case "spawnintro" -> 60;
			case "death" -> 80;
			case "Jumpslamstart", "jumpslamfalling", "jumpslamfinalslam" -> 22;
			case "jumpslammidloop", "jumpslamfallingmidloop" -> 22;
			default -> 22;
		};
	}

	/**
	 * True only while the boss is on the ground and at least 2 blocks above a non-null target.
	 */
	private boolean isTargetTooLow(LivingEntity target) {
		if (target == null || !this.m_20096_()) {
			return false;
		}
		double heightDiff = this.m_20186_() - target.m_20186_();
		return heightDiff >= 2.0;
	}

	/**
	 * Starts phase 1 of the jump slam on the server. It refuses while another jump mode is active
	 * or when canStartCustomJump says the target can be reached on foot. It stops pathing and
	 * motion and snaps to face the target, and the tick override then drives the phases.
	 */
	private boolean triggerJumpSlam(LivingEntity target) {
		if (this.m_9236_().m_5776_() || target == null || this.isJumping || this.isEscapeJumping || this.isGapJumping || this.isJumpSlamming) {
			return false;
		}
		if (!this.canStartCustomJump(target)) {
			return false;
		}
		this.m_21573_().m_26573_();
		this.m_20334_(0.0, 0.0, 0.0);
		this.faceTargetInstant(target);
		this.isJumpSlamming = true;
		this.jumpSlamPhase = 1;
		this.jumpSlamTicks = 0;
		this.jumpSlamCooldown = (target instanceof Player ? 440 : 260);
		this.normalJumpCounter = 0;
		this.triggerAnimationEvent("Jumpslamstart");
		this.m_5496_(GASTONBALL_JUMPSLAM_START, 2.0F, 1.0F);
		return true;
	}

	/**
	 * Server-only shield break. It damages the item in use by 282, with the callback running when
	 * the item breaks. It then puts a cooldown on that item type, plays a sound and spawns
	 * particles at the player, with extra particles when enraged.
	 */
	private void breakPlayerShield(Player player, int cooldownTicks) {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		ItemStack shieldStack = player.m_21211_();
		if (!shieldStack.m_41619_()) {
			shieldStack.m_41622_(282, player, p -> {
				p.m_21190_(player.m_7655_());
			});
		}
		player.m_36335_().m_41524_(shieldStack.m_41720_(), cooldownTicks);
		player.m_5810_();
		this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12347_, SoundSource.PLAYERS, 1.0F, 1.0F);
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_, player.m_20185_(),
					player.m_20186_() + 1.0D, player.m_20189_(), 20, 0.3D, 0.3D, 0.3D, 0.1D);
			// Enrage shield break particles
			if (this.isEnraged) {
				serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_, player.m_20185_(),
						player.m_20186_() + 1.0D, player.m_20189_(), 8, 0.2D, 0.2D, 0.2D, 0.05D);
			}
		}
	}

	/**
	 * Non-forced form: respects the taunt block and the 5-tick repeat guard.
	 */
	private void triggerAnimationEvent(String animName) {
		triggerAnimationEvent(animName, false);
	}

	/**
	 * Starts a clip on the punch channel or the procedure channel. On the server it writes the
	 * synced name and broadcasts ANIMATION_EVENT_ID; on the client only the local fields change.
	 * With force set, the taunt block is skipped, and for non-punch clips the repeat guard is
	 * skipped as well.
	 */
	private void triggerAnimationEvent(String animName, boolean force) {
		// Don't allow any animations during taunt except death and enrage
		if (!force && this.tauntActiveTicks > 0 && !animName.equals("death") && !animName.equals("enrageintro")) {
			return;
		}
		// A punch clears nothing on the procedure channel. Repeating the same punch within 5 ticks
		// is ignored, so two quick calls do not restart it.
		if (animName.equals("punchleft") || animName.equals("punchright")) {
			if (this.punchAnimation.equals(animName) && this.f_19797_ - this.punchAnimStartTick < 5) {
				return;
			}
			this.punchAnimation = animName;
			this.prevPunchAnim = "empty";
			this.punchAnimStartTick = this.f_19797_;
			this.animationLocked = true;
			this.animationLockTicks = 18;
			if (!this.m_9236_().m_5776_()) {
				this.f_19804_.m_135381_(ANIMATION, animName);
				this.m_9236_().m_7605_(this, ANIMATION_EVENT_ID);
			}
		} else {
			this.punchAnimation = "empty";
			this.prevPunchAnim = "empty";
			this.punchAnimStartTick = -1;
			// Starting a full-body clip first clears the punch channel. The same name again within
			// 5 ticks of its start is ignored unless forced, which keeps repeated triggers from
			// restarting the clip.
			if (!force && this.animationprocedure.equals(animName) && this.f_19797_ - this.currentAnimStartTick < 5) {
				return;
			}
			this.animationprocedure = animName;
			this.prevAnim = "empty";
			this.animationLocked = true;
			this.animationLockTicks = (animName.equals("slam") ? 15 : ANIMATION_LOCK_DURATION);
			// The start tick is recorded only on the server; on the client, procedurePredicate
			// records it when it picks the name up.
			if (!this.m_9236_().m_5776_()) {
				this.currentAnimStartTick = this.f_19797_;
				this.f_19804_.m_135381_(ANIMATION, animName);
				this.m_9236_().m_7605_(this, ANIMATION_EVENT_ID);
			}
		}
	}

	/**
	 * Server-only attribute set for enrage. checkEnrage calls this last, so the value 1.5 here
	 * replaces the 9.5 that checkEnrage wrote just before for the same attribute.
	 */
	private void triggerEnragedAttackMode() {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		AttributeInstance damage = this.m_21051_(Attributes.f_22281_);
		damage.m_22100_(30.0);
		AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
		speed.m_22100_(0.48);
		AttributeInstance knockback = this.m_21051_(Attributes.f_22278_);
		knockback.m_22100_(1.5D);
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Overrides the climbable check. Any solid block beside the boss, found by
	 * hasClimbableSupport, makes it count as climbing.
	 */
	public boolean m_6147_() {
		return this.hasClimbableSupport();
	}

	/**
	 * True when the live target stands 2 to 8 blocks above the boss.
	 */
	private boolean shouldClimbToTarget(LivingEntity target) {
		if (target == null || !target.m_6084_()) {
			return false;
		}
		double heightDiff = target.m_20186_() - this.m_20186_();
		return heightDiff >= 2.0 && heightDiff <= 8.0;
	}

	/**
	 * Needs a live target, no levitation effect and a solid block next to the boss. With those
	 * met, the climbable check also passes, so any adjacent wall starts or continues a climb.
	 */
	private boolean shouldAttemptClimb(LivingEntity target) {
		if (target == null || !target.m_6084_()) {
			return false;
		}
		if (this.isLevitationBlockingMovement()) {
			return false;
		}
		if (!this.hasClimbableSupport()) {
			return false;
		}
		if (this.shouldClimbToTarget(target)) {
			return true;
		}
		if (this.m_6147_()) {
			return true;
		}
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		return Math.sqrt(dx * dx + dz * dz) < 2.5;
	}

	/**
	 * Checks for the effect the code treats as levitation. While it is present, custom jumps and
	 * climbs are refused and the tick override cancels any that are running.
	 */
	private boolean isLevitationBlockingMovement() {
		return this.m_21023_(MobEffects.f_19620_);
	}

	/**
	 * Refuses while dying or levitating, and also when boss and target both stand on the ground
	 * within 1 block of height, a case that plain walking handles. A null target passes the height
	 * test.
	 */
	private boolean canStartCustomJump(LivingEntity target) {
		if (this.deathAnimationStarted || this.isLevitationBlockingMovement()) {
			return false;
		}
		if (target != null && this.m_20096_() && target.m_20096_()
				&& Math.abs(target.m_20186_() - this.m_20186_()) < 1.0) {
			return false;
		}
		return true;
	}

	/**
	 * Empty override, so the inherited jump hook adds no motion; every jump in this class sets its
	 * velocity directly.
	 */
	protected void m_6135_() {
	}

	/**
	 * Samples ground along the straight horizontal line to the target and reports a void only when
	 * every middle sample lacks ground within 4 blocks below. A close target that is 2.5 or more
	 * blocks higher or lower counts as a void at once.
	 */
	private boolean isVoidBetweenUs(LivingEntity target) {
		Vec3 from = this.m_20182_();
		Vec3 to = target.m_20182_();
		double horizontal = to.m_82546_(from).m_165924_();
		double heightDiff = Math.abs(to.f_82480_ - from.f_82480_);
		if (horizontal < 2.5 && heightDiff < 2.5) {
			return false;
		}
		if (horizontal < 2.5 && heightDiff >= 2.5) {
			return true;
		}
		Vec3 delta = to.m_82546_(from);
		// Roughly one sample per block. At a horizontal distance of 10 there are 10 steps, and
		// samples 2 to 8 (progress 0.2 to 0.8) are checked, 7 in all.
		int steps = Mth.m_14165_(horizontal);
		if (steps <= 1) {
			steps = 2;
		}
		int voidChecks = 0;
		int totalChecks = 0;
		for (int i = 1; i < steps; i++) {
			double progress = (double) i / steps;
			// Skip samples near either end of the path.
			if (progress < 0.2 || progress > 0.8) {
				continue;
			}
			Vec3 check = from.m_82520_(delta.f_82479_ * progress, 0.0, delta.f_82481_ * progress);
			totalChecks++;
			if (!this.hasSafeGroundBelow(check, 4)) {
				voidChecks++;
			}
		}
		// Require all mid-path samples to be void.
		return totalChecks > 0 && voidChecks == totalChecks;
	}

	/**
	 * Decides whether to leap instead of walking. It refuses during other jumps, on cooldown, in
	 * the minion phase, or when canStartCustomJump objects. Within 3.5 blocks the answer is always
	 * no. Beyond that it leaps when the current path is missing or cannot reach the target, when
	 * any of its first five nodes lacks ground within 4 blocks, or when the target is over 4
	 * blocks higher or lower and over 5 blocks away.
	 */
	private boolean shouldGapJumpToTarget(LivingEntity target) {
		if (target == null || !target.m_6084_() || this.m_9236_().m_5776_()) {
			return false;
		}
		if (this.isJumping || this.isEscapeJumping || this.isJumpSlamming || this.isGapJumping || this.gapJumpCooldown > 0) {
			return false;
		}
		// No gap jumps once minions are summoned
		if (this.minionsSummoned) {
			return false;
		}
		if (!this.canStartCustomJump(target)) {
			return false;
		}
		double dist = this.m_20270_(target);
		double heightDiff = Math.abs(target.m_20186_() - this.m_20186_());
		// Very close targets are reachable on foot.
		if (dist < 3.5) {
			return false;
		}
		// Reads the navigator's current path without computing a new one, so the answer reflects
		// whatever path the movement goals last requested.
		Path path = this.m_21573_().m_26570_();
		boolean canReach = path != null && path.m_77403_();
		boolean pathLeadsToVoid = false;
		if (path != null) {
			int nodesToCheck = Math.min(path.m_77398_(), 5);
			for (int i = 0; i < nodesToCheck; i++) {
				Node node = path.m_77375_(i);
				if (!this.hasSafeGroundBelow(new Vec3(node.f_77271_ + 0.5, node.f_77272_, node.f_77273_ + 0.5), 4)) {
					pathLeadsToVoid = true;
					break;
				}
			}
		}
		if (!canReach) {
			return true;
		}
		if (pathLeadsToVoid) {
			return true;
		}
		// Large height difference at a fair distance: gap-jump.
		if (heightDiff > 4.0 && dist > 5.0) {
			return true;
		}
		return false;
	}

	/**
	 * Counts a block as solid when the state's solidity test passes, it is not air and it holds no
	 * fluid.
	 */
	private boolean isSolidCollision(net.minecraft.core.BlockPos pos) {
		BlockState state = this.m_9236_().m_8055_(pos);
		return state.m_60838_(this.m_9236_(), pos) && !state.m_60795_() && state.m_60819_().m_76178_();
	}

	/**
	 * Scans from the block at pos straight down to maxFall blocks lower, clamped at the world's
	 * minimum height. With maxFall 4, five blocks are checked, including the starting one.
	 */
	private boolean hasSafeGroundBelow(Vec3 pos, int maxFall) {
		int x = Mth.m_14107_(pos.f_82479_);
		int z = Mth.m_14107_(pos.f_82481_);
		int y = Mth.m_14107_(pos.f_82480_);
		int minY = Math.max(this.m_9236_().m_141937_(), y - maxFall);
		net.minecraft.core.BlockPos.MutableBlockPos m = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (int cy = y; cy >= minY; cy--) {
			m.m_122178_(x, cy, z);
			if (this.isSolidCollision(m)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Launches a gap jump after re-checking shouldGapJumpToTarget. The horizontal speed is 1.4
	 * along the flat direction to the target, and gravity is switched off so that updateGapJump
	 * applies its own fall each tick.
	 */
	private void triggerGapJump(LivingEntity target) {
		if (!this.shouldGapJumpToTarget(target)) {
			return;
		}

		this.gapJumpCooldown = GAP_JUMP_COOLDOWN;
		this.isGapJumping = true;
		this.gapJumpTicks = 0;
		this.gapJumpTarget = target.m_20182_();
		this.m_21573_().m_26573_();

		this.triggerAnimationEvent("dodge", true);
		this.m_5496_(GASTONBALL_DODGE, 2.0F, 1.0F);

		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20186_() - this.m_20186_();
		double dz = target.m_20189_() - this.m_20189_();
		double horizontalDist = Math.sqrt(dx * dx + dz * dz);

		// Clamped so that a target almost straight above or below does not divide by zero.
		if (horizontalDist < 0.1D) {
			horizontalDist = 0.1D;
		}

		double launchSpeed = 1.4D;
		double nx = dx / horizontalDist;
		double nz = dz / horizontalDist;

		// Vertical launch scales with the height difference, clamped to a sane range
		double yVel = 0.9D + dy * 0.06D;
		if (yVel < 0.8D)
			yVel = 0.8D;
		if (yVel > 3.5D)
			yVel = 3.5D;

		this.m_20334_(nx * launchSpeed, yVel, nz * launchSpeed);
		this.m_20242_(true);

		this.forceSprintAnimation = true;

		this.m_6858_(true);

		this.consecutiveJumpCount++;
	}

	/**
	 * Steers an active gap jump once per tick toward the live target, or toward the launch-time
	 * position when the target is gone, and applies its own gravity because gravity is switched
	 * off.
	 */
	private void updateGapJump() {
		if (!this.isGapJumping) {
			return;
		}
		this.gapJumpTicks++;

		LivingEntity target = this.m_5448_();
		Vec3 targetPos = this.gapJumpTarget;
		if (target != null && target.m_6084_()) {
			targetPos = target.m_20182_();
		}

		double dx = targetPos.f_82479_ - this.m_20185_();
		double dz = targetPos.f_82481_ - this.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);

		if (horizontal < 0.1D) {
			horizontal = 0.1D;
		}

		Vec3 currentMov = this.m_20184_();

		double nx = dx / horizontal;
		double nz = dz / horizontal;
		double steer = 0.10D;

		// Steer the airborne velocity gradually toward the target
		double newVx = currentMov.f_82479_ + (nx * 1.4D - currentMov.f_82479_) * steer;
		double newVz = currentMov.f_82481_ + (nz * 1.4D - currentMov.f_82481_) * steer;

		// Fixed fall of 0.05 per tick, plus 0.10 more when within 4 blocks horizontally and still
		// above the target, so the boss drops onto it.
		double newY = currentMov.f_82480_ - 0.05D;
		if (horizontal < 4.0D && this.m_20186_() > targetPos.f_82480_) {
			newY -= 0.10D;
		}

		this.m_20334_(newVx, newY, newVz);

		// The jump ends on landing, after 80 ticks, or once the fall passes 2 blocks per tick.
		if (this.m_20096_() || this.gapJumpTicks >= 80 || this.m_20184_().f_82480_ < -2.0D) {
			this.endGapJump();
		} else {
			// Hitting a ceiling cancels upward motion
			if (this.f_19863_ && this.m_20184_().f_82480_ > 0.0D) {
				this.m_20334_(this.m_20184_().f_82479_, 0.0D, this.m_20184_().f_82481_);
			}
		}
	}

	/**
	 * Clears climb progress. Gravity comes back only when no other airborne mode still needs it
	 * off.
	 */
	private void resetClimbState() {
		this.climbTicks = 0;
		this.climbStartY = 0.0D;
		if (!this.isJumpSlamming && !this.isJumping && !this.isEscapeJumping && !this.isGapJumping
				&& !this.deathAnimationStarted)
			this.m_20242_(false);
	}

	/**
	 * Looks at the eight columns around the boss, from foot level up two blocks, skipping its own
	 * column, for 24 positions in all.
	 */
	private boolean hasClimbableSupport() {
		BlockPos pos = this.m_20183_();
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int dy = 0; dy <= 2; dy++) {
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					if (dx == 0 && dz == 0)
						continue;
					mutablePos.m_122178_(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);
					if (state.m_60838_(this.m_9236_(), mutablePos) && state.m_60819_().m_76178_()
							&& !state.m_60795_()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Server-only ending after a player dies to the boss. It stops the boss music for every player
	 * in the level on five sound categories and plays the death sound. It places a block one above
	 * the boss if that spot can be replaced, then discards the boss, so the death override, its
	 * music stop and its advancement grant do not run.
	 */
	private void triggerPlayerKillBehavior() {
		if (this.m_9236_().m_5776_()) {
			return;
		}

		// Stop the boss music on every channel it might be playing on
		for (Player p : this.m_9236_().m_6907_()) {
			if (p instanceof ServerPlayer sp) {
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MUSIC));
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.HOSTILE));
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.AMBIENT));
				sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MASTER));
			}
		}
		this.bossMusicPlaying = false;

		this.m_5496_(GASTONBALL_DEATH, 1.0F, 1.0F);

		BlockPos placePos = new BlockPos(Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20186_()) + 1,
				Mth.m_14107_(this.m_20189_()));
		if (this.m_9236_().m_8055_(placePos).m_247087_()) {
			this.m_9236_().m_46597_(placePos, MotballModBlocks.AHHBLOCK.get().m_49966_());
		}

		this.m_142687_(Entity.RemovalReason.DISCARDED);
	}

	private void endGapJump() {
		this.isGapJumping = false;
		this.gapJumpTicks = 0;

		if (!this.isJumpSlamming && !this.isJumping && !this.isEscapeJumping && !this.deathAnimationStarted) {
			this.m_20242_(false);
		}

		this.forceSprintAnimation = false;
		this.justLanded = this.m_20096_();
		this.resetClimbState();

		if (this.gapJumpCooldown < 10) {
			this.gapJumpCooldown = 10;
		}
	}

	/**
	 * Server-only and throttled to once per 10 ticks. It looks for players within 67 blocks and,
	 * when it finds a death that counts, ends the fight through triggerPlayerKillBehavior.
	 */
	private void checkNearbyPlayerDeaths() {
		if (this.m_9236_().m_5776_() || deathAnimationStarted)
			return;
		// Only check every 10 ticks
		if (this.f_19797_ - this.lastDeathCheckTick < 10)
			return;
		this.lastDeathCheckTick = this.f_19797_;

		AABB searchBox = this.m_20191_().m_82400_(67.0D);

		List<Player> nearbyPlayers = this.m_9236_().m_45976_(Player.class, searchBox);

		// With zero or one player nearby, a dead player counts when the boss dealt the last damage
		// or the body lies within 67 blocks. With several players, the fight ends only when none
		// of them is alive.
		if (nearbyPlayers.size() <= 1) {
			for (Player player : nearbyPlayers) {
				if (!player.m_6084_() || player.m_21223_() <= 0.0F) {
					boolean bossKilled = player.m_21225_() != null && player.m_21225_().m_7639_() == this;
					boolean diedNearby = player.m_20270_(this) < 67.0D;

					if (bossKilled || diedNearby) {
						this.triggerPlayerKillBehavior();
						return;
					}
				}
			}
		} else {
			int aliveCount = 0;
			for (Player player : nearbyPlayers) {
				if (player.m_6084_() && player.m_21223_() > 0.0F) {
					aliveCount++;
				}
			}

			if (aliveCount == 0) {
				this.triggerPlayerKillBehavior();
			}
		}
	}

	/**
	 * Refuses air, seven listed block types and any block whose destroy speed is negative, which
	 * is how unbreakable blocks report themselves.
	 */
	private boolean isBlockBreakable(BlockPos pos, BlockState state) {
		if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50272_)
				|| state.m_60713_(Blocks.f_50447_) || state.m_60713_(Blocks.f_50448_)
				|| state.m_60713_(Blocks.f_50375_) || state.m_60713_(Blocks.f_50677_)
				|| state.m_60713_(Blocks.f_50454_)) {
			return false;
		}
		return state.m_60800_(this.m_9236_(), pos) >= 0.0F;
	}

	/**
	 * Only players count: 3 or more blocks above the boss and within 8 blocks horizontally.
	 */
	private boolean isTargetCheesing(LivingEntity target) {
		if (target == null || !target.m_6084_() || !(target instanceof Player))
			return false;
		double heightDiff = target.m_20186_() - this.m_20186_();
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		double horizontalDist = Math.sqrt(dx * dx + dz * dz);

		return heightDiff >= CHEESE_HEIGHT_THRESHOLD && horizontalDist <= 8.0D;
	}

	/**
	 * Hop toward a target flying or gliding above. The vertical speed is 1.118 and the horizontal
	 * speed is move speed times 1.4, so 0.42 gives 0.588. The jump is then run by updateJump and
	 * ends like a plain jump.
	 */
	private void triggerAntiFlyJump(LivingEntity target, Vec3 direction, double moveSpeed) {
		if (this.m_9236_().m_5776_()) {
			return;
		}

		if (target == null || this.isJumping || this.isEscapeJumping || this.isGapJumping) {
			return;
		}

		if (!this.canStartCustomJump(target))
			return;

		this.preJumpPos = this.m_20182_();

		this.triggerAnimationEvent("dodge", true);
		this.m_5496_(GASTONBALL_DODGE, 1.0F, 1.0F);

		this.m_20334_(direction.f_82479_ * moveSpeed * JUMP_FORWARD_BOOST, 1.118D, direction.f_82481_ * moveSpeed * JUMP_FORWARD_BOOST);

		this.isJumping = true;
		this.jumpTicks = 0;
		this.forceSprintAnimation = true;
		this.stuckWithTargetTicks = 0;

		this.consecutiveJumpCount++;
		this.antiFlyJumpCooldown = ANTI_FLY_JUMP_COOLDOWN;
	}

	/**
	 * Slam used after repeated unhelpful jumps. It makes a block-breaking explosion at the boss
	 * and destroys breakable blocks without drops in a 7x7 area from foot level down 4. Entities
	 * within 4 blocks take 4 if they are players or 15 otherwise and are pushed outward 0.8 and up
	 * 0.3. Sound and clip start on both sides, and the rest only on the server.
	 */
	private void performGroundBreakingSlam() {
		this.m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		this.triggerAnimationEvent("slam");

		if (this.m_9236_().m_5776_())
			return;

		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.5F, false,
				Level.ExplosionInteraction.BLOCK);

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		int bossX = Mth.m_14107_(this.m_20185_());
		int bossY = Mth.m_14107_(this.m_20186_());
		int bossZ = Mth.m_14107_(this.m_20189_());

		for (int dx = -3; dx <= 3; dx++) {
			for (int dz = -3; dz <= 3; dz++) {
				for (int dy = -4; dy <= 0; dy++) {
					mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);
					if (this.isBlockBreakable(mutablePos, state)) {
						this.m_9236_().m_46953_(mutablePos, false, this);
					}
				}
			}
		}

		AABB damageArea = this.m_20191_().m_82400_(4.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !this.isProtectedMinion(
					(e instanceof Mob m) ? m : null)) {
				float slamDamage = (e instanceof Player) ? 4.0F : 15.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), slamDamage);
				Vec3 knockback = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.8D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 0.3D, knockback.f_82481_));
			}
		}

		// Resets the jump-failure, punch and jump counters, so the landing check starts over.
		this.failedJumpStuckCount = 0;
		this.punchCounter = 0;
		this.consecutiveJumpCount = 0;
	}

	/**
	 * Punishes a player perched above. It makes a 3.5 explosion at the boss and clears a 5x5 area
	 * from 1 to 4 blocks below the player's feet, which pulls out the ground they stand on. It
	 * then damages entities within 5 blocks: 6 for players, 25 for others.
	 */
	private void performAntiCheeseSlam(LivingEntity target) {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		if (target == null || !target.m_6084_())
			return;

		this.m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		this.triggerAnimationEvent("slam");

		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.5F, false,
				Level.ExplosionInteraction.BLOCK);

		// Break the ground below a player target
		if (target instanceof Player) {
			BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
			int playerX = Mth.m_14107_(target.m_20185_());
			int playerY = Mth.m_14107_(target.m_20186_());
			int playerZ = Mth.m_14107_(target.m_20189_());

			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					for (int dy = -4; dy <= -1; dy++) {
						mutablePos.m_122178_(playerX + dx, playerY + dy, playerZ + dz);
						BlockState state = this.m_9236_().m_8055_(mutablePos);
						if (this.isBlockBreakable(mutablePos, state)) {
							this.m_9236_().m_46953_(mutablePos, false, this);
						}
					}
				}
			}
		}

		AABB damageArea = this.m_20191_().m_82400_(5.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !this.isProtectedMinion(
					(e instanceof Mob m) ? m : null)) {
				float cheeseSlamDamage = (e instanceof Player) ? 6.0F : 25.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), cheeseSlamDamage);
			}
		}

		this.punchCounter = 0;
	}

	/**
	 * Jump used by the stuck handler. It shares the guards of the other custom jumps, records
	 * where it started so updateEscapeJump can judge progress, and resets the stuck count.
	 */
	private void triggerEscapeJump(LivingEntity target, Vec3 direction, double moveSpeed) {
		if (this.m_9236_().m_5776_()) {
			return;
		}

		if (target == null || this.isJumping || this.isEscapeJumping || this.isGapJumping) {
			return;
		}

		if (!this.canStartCustomJump(target))
			return;

		this.preJumpPos = this.m_20182_();

		this.triggerAnimationEvent("dodge", true);
		this.m_5496_(GASTONBALL_DODGE, 1.0F, 1.0F);

		this.m_20334_(direction.f_82479_ * moveSpeed * JUMP_FORWARD_BOOST, JUMP_VELOCITY, direction.f_82481_ * moveSpeed * JUMP_FORWARD_BOOST);

		this.isEscapeJumping = true;
		this.jumpTicks = 0;
		this.forceSprintAnimation = true;
		this.escapeJumpStartPos = this.m_20182_();
		this.escapeJumpEvalTicks = 0;
		this.stuckWithTargetTicks = 0;

		this.consecutiveJumpCount++;
	}

	/**
	 * Steers an active escape jump at half the launch speed toward the target. When it ends, it
	 * counts the attempt as a failure unless the boss finished more than 1.5 blocks closer than at
	 * launch.
	 */
	private void updateEscapeJump() {
		if (!this.isEscapeJumping)
			return;
		this.escapeJumpEvalTicks++;

		this.jumpTicks++;

		if (this.m_5448_() != null && this.m_5448_().m_6084_()) {
			Vec3 toTarget = this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
			double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
			double vX = toTarget.f_82479_ * baseSpeed * JUMP_FORWARD_BOOST * 0.5D;
			double vZ = toTarget.f_82481_ * baseSpeed * JUMP_FORWARD_BOOST * 0.5D;
			this.m_20334_(vX, this.m_20184_().f_82480_, vZ);
		}

		// Ends after 25 ticks, or on the ground once the vertical speed turns downward.
		if (this.jumpTicks >= 25 || (this.m_20184_().f_82480_ < 0.0D && this.m_20096_())) {
			// The jump counts as helpful if it brought the boss noticeably closer to the target
			boolean jumpHelped = false;
			if (this.m_5448_() != null) {
				double distBefore = this.escapeJumpStartPos.m_82554_(this.m_5448_().m_20182_());
				double distAfter = this.m_20182_().m_82554_(this.m_5448_().m_20182_());
				jumpHelped = distAfter < distBefore - 1.5D;
			}

			this.isEscapeJumping = false;
			this.jumpTicks = 0;
			this.m_20242_(false);
			this.forceSprintAnimation = false;
			this.escapeJumpEvalTicks = 0;

			this.escapeJumpAttempts = jumpHelped ? 0 : (this.escapeJumpAttempts + 1);
		}
	}

	/**
	 * Stuck-handler fallback after MAX_ESCAPE_JUMPS failed jumps. It makes a 3.0 explosion, clears
	 * a 5x5 area from 2 below to 1 above the feet, deals 5 to players or 20 to others within 4
	 * blocks with a 1.2 push, and resets every stuck counter.
	 */
	private void performEscapeSlam() {
		if (this.m_9236_().m_5776_())
			return;

		this.m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		this.triggerAnimationEvent("slam");

		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, false,
				Level.ExplosionInteraction.BLOCK);

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		int bossX = Mth.m_14107_(this.m_20185_());
		int bossY = Mth.m_14107_(this.m_20186_());
		int bossZ = Mth.m_14107_(this.m_20189_());

		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				for (int dy = -2; dy <= 1; dy++) {
					mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);
					if (this.isBlockBreakable(mutablePos, state)) {
						this.m_9236_().m_46953_(mutablePos, false, this);
					}
				}
			}
		}

		AABB damageArea = this.m_20191_().m_82400_(4.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !this.isProtectedMinion(
					(e instanceof Mob m) ? m : null)) {
				float slamDamage = (e instanceof Player) ? 5.0F : 20.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), slamDamage);
				Vec3 knockback = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.2D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 0.4D, knockback.f_82481_));
			}
		}

		this.punchCounter = 0;
		this.escapeJumpAttempts = 0;
		this.stuckWithTargetTicks = 0;
		this.noHitTicks = 0;
	}

	/**
	 * Slam used after MAX_CONSECUTIVE_JUMPS jumps. It makes a 5.0 explosion and sets breakable
	 * non-air blocks in a 9x9 area, from 4 below to 3 above the feet, straight to air with no
	 * drops. It hits everything within 8 blocks for 15 (players) or 50 with a 2.5 push and 1.0
	 * lift, then plays five scattered block sounds and clears the jump and stuck counters.
	 */
	private void performUltimateBedrockSlam() {
		if (m_9236_().m_5776_())
			return;
		m_5496_(GASTONBALL_SLAM, 2.0F, 0.8F);
		triggerAnimationEvent("slam");
		m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 5.0F, false,
				Level.ExplosionInteraction.BLOCK);
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		int bossX = Mth.m_14107_(m_20185_());
		int bossY = Mth.m_14107_(m_20186_());
		int bossZ = Mth.m_14107_(m_20189_());

		for (int dx = -4; dx <= 4; dx++) {
			for (int dz = -4; dz <= 4; dz++) {
				for (int dy = -4; dy <= 3; dy++) {
					mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
					BlockState state = m_9236_().m_8055_(mutablePos);
					if (!m_9236_().m_46859_(mutablePos) && isBlockBreakable(mutablePos, state)) {
						m_9236_().m_7731_(mutablePos, Blocks.f_50016_.m_49966_(), 3);
					}
				}
			}
		}

		AABB damageArea = m_20191_().m_82400_(8.0D);
		for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !isProtectedMinion(e instanceof Mob mob ? mob : null)) {
				float ultimateDamage = (e instanceof Player) ? 15F : 50F;
				e.m_6469_(m_9236_().m_269111_().m_269333_(this), ultimateDamage);
				Vec3 knockback = e.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(2.5D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 1.0D, knockback.f_82481_));
			}
		}

		for (int i = 0; i < 5; i++) {
			int sx = bossX + f_19796_.m_188503_(9) - 4;
			int sy = bossY + f_19796_.m_188503_(8) - 4;
			int sz = bossZ + f_19796_.m_188503_(9) - 4;
			m_9236_().m_6263_(null, sx, sy, sz, GASTONBALL_BLOCK, SoundSource.HOSTILE, 1.5F,
					0.9F + f_19796_.m_188501_() * 0.2F);
		}

		punchCounter = 0;
		escapeJumpAttempts = 0;
		stuckWithTargetTicks = 0;
		noHitTicks = 0;
		consecutiveJumpCount = 0;
		resetClimbState();
	}

	/**
	 * Slam run when any player within 50 blocks sits in a deep hole. It digs under the boss
	 * itself, clearing a 5x5 column down to 6 blocks below the feet, and deals 5 to players or 20
	 * to others within 4 blocks.
	 */
	private void performDigDownSlam() {
		if (m_9236_().m_5776_())
			return;
		m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		triggerAnimationEvent("slam");
		m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 3.0F, false,
				Level.ExplosionInteraction.BLOCK);
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		int bossX = Mth.m_14107_(m_20185_());
		int bossY = Mth.m_14107_(m_20186_());
		int bossZ = Mth.m_14107_(m_20189_());
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				for (int dy = -6; dy <= 0; dy++) {
					mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
					BlockState state = m_9236_().m_8055_(mutablePos);
					if (isBlockBreakable(mutablePos, state)) {
						m_9236_().m_46953_(mutablePos, false, this);
					}
				}
			}
		}
		AABB damageArea = m_20191_().m_82400_(4.0D);
		for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !isProtectedMinion(e instanceof Mob mob ? mob : null)) {
				float digSlamDamage = (e instanceof Player) ? 5F : 20F;
				e.m_6469_(m_9236_().m_269111_().m_269333_(this), digSlamDamage);
			}
		}
		punchCounter = 0;
	}

	/**
	 * A deep hole means solid on all four sides and below the feet, air at head height, and at
	 * least DEEP_HOLE_MIN_DEPTH air blocks in a row straight up from the head block. For example,
	 * 3 open blocks above a walled player qualify, and 2 do not.
	 */
	private boolean isPlayerInDeepHole(Player player) {
		if (player == null || !player.m_6084_())
			return false;
		net.minecraft.core.BlockPos playerPos = player.m_20183_();
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		if (!m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122012_())).m_60838_(m_9236_(),
				mutablePos))
			return false;
		if (!m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122019_())).m_60838_(m_9236_(),
				mutablePos))
			return false;
		if (!m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122029_())).m_60838_(m_9236_(),
				mutablePos))
			return false;
		if (!m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122024_())).m_60838_(m_9236_(),
				mutablePos))
			return false;
		if (!m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_7494_())).m_60795_())
			return false;
		if (!m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_7495_())).m_60838_(m_9236_(),
				mutablePos))
			return false;
		int shaftAirCount = 0;
		for (int dy = 1; dy <= 10; dy++) {
			mutablePos.m_122190_(playerPos.m_6630_(dy));
			if (!m_9236_().m_8055_(mutablePos).m_60795_())
				break;
			shaftAirCount++;
		}
		return shaftAirCount >= DEEP_HOLE_MIN_DEPTH;
	}

	private void resetJumpCounter() {
		consecutiveJumpCount = 0;
	}

	/**
	 * Only for a grounded target within 2 blocks of height. It samples points at 2, 3, 4 and 5
	 * blocks toward the target, never past it, and reports a wall when any column from foot level
	 * up 5 holds a solid block. The first block type excluded by isBlockBreakable is ignored.
	 */
	private boolean isWallBlockingPath(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return false;
		Vec3 bossPos = m_20182_();
		Vec3 targetPos = target.m_20182_();
		if (Math.abs(targetPos.f_82480_ - bossPos.f_82480_) > 2.0D)
			return false;
		if (!target.m_20096_())
			return false;
		Vec3 direction = targetPos.m_82546_(bossPos).m_82541_();
		double distance = bossPos.m_82554_(targetPos);
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (double d = 2.0D; d < distance && d < WALL_DETECT_RANGE; d += 1.0D) {
			Vec3 checkPos = bossPos.m_82520_(direction.f_82479_ * d, 0.0D, direction.f_82481_ * d);
			mutablePos.m_122178_(Mth.m_14107_(checkPos.f_82479_),
					Mth.m_14107_(bossPos.f_82480_), Mth.m_14107_(checkPos.f_82481_));
			for (int dy = 0; dy <= 5; dy++) {
				mutablePos.m_142448_(Mth.m_14107_(bossPos.f_82480_) + dy);
				BlockState state = m_9236_().m_8055_(mutablePos);
				if (state.m_60838_(m_9236_(), mutablePos) && !state.m_60795_()
						&& state.m_60819_().m_76178_()) {
					if (state.m_60713_(Blocks.f_50752_))
						continue;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the height of the first wall met along the line to the target, counting solid blocks
	 * upward from foot level until a gap, at most 7. A column solid at feet and one above but open
	 * at two gives 2.
	 */
	private int getWallHeight(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return 0;
		Vec3 bossPos = m_20182_();
		Vec3 targetPos = target.m_20182_();
		Vec3 direction = targetPos.m_82546_(bossPos).m_82541_();
		double distance = bossPos.m_82554_(targetPos);
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (double d = 2.0D; d < distance && d < WALL_DETECT_RANGE; d += 1.0D) {
			Vec3 checkPos = bossPos.m_82520_(direction.f_82479_ * d, 0.0D, direction.f_82481_ * d);
			mutablePos.m_122178_(Mth.m_14107_(checkPos.f_82479_),
					Mth.m_14107_(bossPos.f_82480_), Mth.m_14107_(checkPos.f_82481_));
			int height = 0;
			for (int dy = 0; dy <= 6; dy++) {
				mutablePos.m_142448_(Mth.m_14107_(bossPos.f_82480_) + dy);
				BlockState state = m_9236_().m_8055_(mutablePos);
				if (state.m_60838_(m_9236_(), mutablePos) && !state.m_60795_()
						&& state.m_60819_().m_76178_() && !state.m_60713_(Blocks.f_50752_)) {
					height++;
				} else {
					break;
				}
			}
			if (height > 0)
				return height;
		}
		return 0;
	}

	/**
	 * Server-only reaction to a wall. Walls 1 to 4 blocks tall are climbed for up to 7 ticks at
	 * 0.3 upward while side support lasts. Taller walls trigger a 3.5 explosion and clear a 5x5
	 * area centred two blocks toward the target, from 1 below to 5 above the feet, hitting
	 * everything within 4.5 blocks for 7 (players) or 25.
	 */
	private void handleWallObstacle(LivingEntity target) {
		if (target == null || !target.m_6084_() || m_9236_().m_5776_()) {
			resetClimbState();
			return;
		}
		if (isLevitationBlockingMovement()) {
			resetClimbState();
			return;
		}
		int wallHeight = getWallHeight(target);
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();

		if (wallHeight > 0 && wallHeight <= WALL_HEIGHT_THRESHOLD) {
			if (climbTicks == 0) {
				climbStartY = m_20186_();
			}
			if (climbTicks < 7 && hasClimbableSupport()) {
				climbTicks++;
				double climbSpeed = 0.3D;
				Vec3 toTarget = target.m_20182_().m_82546_(m_20182_()).m_82541_();
				double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
				m_20334_(toTarget.f_82479_ * baseSpeed * 0.5D, climbSpeed,
						toTarget.f_82481_ * baseSpeed * 0.5D);
				m_20242_(true);
				forceSprintAnimation = true;
				m_6858_(true);
			} else {
				resetClimbState();
			}
		} else if (wallHeight > WALL_HEIGHT_THRESHOLD) {
			m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
			triggerAnimationEvent("slam");
			m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 3.5F, false,
					Level.ExplosionInteraction.BLOCK);
			Vec3 toTarget = target.m_20182_().m_82546_(m_20182_()).m_82541_();
			int bossX = Mth.m_14107_(m_20185_());
			int bossY = Mth.m_14107_(m_20186_());
			int bossZ = Mth.m_14107_(m_20189_());
			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					for (int dy = -1; dy <= 5; dy++) {
						mutablePos.m_122178_(bossX + Mth.m_14107_(toTarget.f_82479_ * 2.0D) + dx,
								bossY + dy, bossZ + Mth.m_14107_(toTarget.f_82481_ * 2.0D) + dz);
						BlockState state = m_9236_().m_8055_(mutablePos);
						if (isBlockBreakable(mutablePos, state)) {
							m_9236_().m_46953_(mutablePos, false, this);
						}
					}
				}
			}
			AABB damageArea = m_20191_().m_82400_(4.5D);
			for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, damageArea)) {
				if (e != this && e.m_6084_()
						&& !isProtectedMinion(e instanceof Mob mob ? mob : null)) {
					float wallSlamDamage = (e instanceof Player) ? 7F : 25F;
					e.m_6469_(m_9236_().m_269111_().m_269333_(this), wallSlamDamage);
				}
			}
			punchCounter = 0;
			resetClimbState();
		} else {
			resetClimbState();
		}
	}

	/**
	 * Keeps live minions within 128 blocks near the boss and on the boss's target. A minion stuck
	 * in blocks is teleported. Without a target of its own it is pulled to a formation slot behind
	 * the boss; with one, it hops or teleports when stuck far from it.
	 */
	private void commandMinionsToFollow() {
		if (!minionsSummoned || m_9236_().m_5776_()) {
			return;
		}

		AABB searchBox = m_20191_().m_82400_(128.0);
		List<Mob> minions = m_9236_().m_6443_(Mob.class, searchBox,
				this::isProtectedMinion);
		LivingEntity bossTarget = m_5448_();

		for (int i = 0; i < minions.size(); i++) {
			Mob minion = minions.get(i);
			if (!minion.m_6084_())
				continue;

			if (!m_9236_().m_45756_(minion, minion.m_20191_())) {
				teleportMinionToSquad(minion);
				continue;
			}

			LivingEntity currentMinionTarget = minion.m_5448_();
			boolean hasValidTarget = currentMinionTarget != null && currentMinionTarget.m_6084_()
					&& currentMinionTarget != this;

			// A minion is pointed at the boss's target unless that target is the minion itself,
			// another protected minion or the boss. When the boss has no live target, a minion
			// whose own target is dead has it cleared.
			if (bossTarget != null && bossTarget.m_6084_() && bossTarget != minion) {
				if ((!(bossTarget instanceof Mob) || !isProtectedMinion((Mob) bossTarget))
						&& bossTarget != this && (!hasValidTarget
								|| currentMinionTarget != bossTarget)) {
					minion.m_6710_(bossTarget);
				}
			} else if (!hasValidTarget && currentMinionTarget != null) {
				minion.m_6710_(null);
			}

			if (!hasValidTarget) {
				double dist = minion.m_20270_(this);

				if (dist > 4.5) {
					// Each minion gets one of eight fixed slots in a ring behind the boss
					int slot = Math.floorMod(minion.m_20148_().hashCode(), 8);
					double angleDeg = this.m_146908_() + (slot * 45.0D) + 180.0D;
					double angleRad = Math.toRadians(angleDeg);
					double followDist = 4.0D + (slot % 2);

					double targetX = this.m_20185_() - Math.sin(angleRad) * followDist;
					double targetZ = this.m_20189_() + Math.cos(angleRad) * followDist;

					minion.m_21566_().m_6849_(targetX, this.m_20186_(), targetZ, 1.32D);
					// Beyond 15 blocks, or beyond 6 when its navigation reports being stuck, the
					// minion is teleported instead of nudged.
					if (dist > 15.0 || (minion.m_21573_().m_26577_() && dist > 6.0)) {
						teleportMinionToSquad(minion);
					} else {
						Vec3 push = this.m_20182_().m_82546_(minion.m_20182_()).m_82541_().m_82490_(0.25D);
						minion.m_20256_(minion.m_20184_().m_82520_(push.f_82479_, 0.1D, push.f_82481_));
					}
				} else if (minion.m_21573_().m_26572_()) {
					minion.m_21573_().m_26573_();
				}
			} else {
				// A minion stuck more than 5 blocks (25 squared) from its target either teleports
				// to the squad, when over 30 blocks from the boss, or hops 0.45 upward if on the
				// ground.
				if (minion.m_21573_().m_26577_() && minion.m_20280_(currentMinionTarget) > 25.0) {
					if (minion.m_20270_(this) > 30.0) {
						teleportMinionToSquad(minion);
					} else if (minion.m_20096_()) {
						minion.m_20256_(minion.m_20184_().m_82520_(0.0, 0.45D, 0.0));
					}
				}
			}
		}
	}

	/**
	 * Requested points get a 3-block height offset above the boss.
	 */
	private Vec3 getSafeMinionSpawnPosition(Vec3 requested) {
		return getSimpleMinionSpawnPosition(requested, 3.0D);
	}

	/**
	 * Ignores the requested Y. Starting at the boss's Y plus yOffset, it climbs up to nine more
	 * blocks until the block there and the one above are both air or replaceable, and falls back
	 * to the starting height if none is found.
	 */
	private Vec3 getSimpleMinionSpawnPosition(Vec3 requested, double yOffset) {
		double x = requested.f_82479_;
		double z = requested.f_82481_;
		double baseY = this.m_20186_() + yOffset;
		net.minecraft.core.BlockPos.MutableBlockPos pos = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (int i = 0; i < 10; i++) {
			double y = baseY + i;
			pos.m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
			BlockState at = m_9236_().m_8055_(pos);
			BlockState above = m_9236_().m_8055_(pos.m_7494_());
			if ((at.m_60795_() || at.m_247087_()) && (above.m_60795_() || above.m_247087_())) {
				return new Vec3(x, y, z);
			}
		}
		return new Vec3(x, baseY, z);
	}

	/**
	 * Teleports back to the squad any live minion standing in or on the block type tested here
	 * (also excluded by isBlockBreakable) while more than 4 blocks above the boss.
	 */
	private void updateMinionBarrierPhasing() {
		if (!minionsSummoned || m_9236_().m_5776_()) {
			return;
		}
		AABB searchBox = m_20191_().m_82400_(128.0);
		List<Mob> minions = m_9236_().m_6443_(Mob.class, searchBox,
				this::isProtectedMinion);
		for (Mob minion : minions) {
			if (!minion.m_6084_()) {
				continue;
			}
			net.minecraft.core.BlockPos feet = minion.m_20183_();
			boolean onBarrier = m_9236_().m_8055_(feet.m_7495_()).m_60713_(Blocks.f_50375_)
					|| m_9236_().m_8055_(feet).m_60713_(Blocks.f_50375_);
			if (onBarrier && minion.m_20186_() > (this.m_20186_() + 4.0D)) {
				teleportMinionToSquad(minion);
			}
		}
	}

	/**
	 * Puts the minion into its formation slot at 3 blocks behind the boss, one block higher, and
	 * stops its current path.
	 */
	private void teleportMinionToSquad(Mob minion) {
		int slot = Math.floorMod(minion.m_20148_().hashCode(), 8);
		double angleDeg = this.m_146908_() + (slot * 45.0D) + 180.0D;
		double angleRad = Math.toRadians(angleDeg);
		double followDist = 3.0D;
		double targetX = this.m_20185_() - Math.sin(angleRad) * followDist;
		double targetZ = this.m_20189_() + Math.cos(angleRad) * followDist;
		Vec3 safe = getSimpleMinionSpawnPosition(new Vec3(targetX, this.m_20186_(), targetZ), 1.0D);
		minion.m_6021_(safe.f_82479_, safe.f_82480_, safe.f_82481_);
		minion.m_21573_().m_26573_();
	}

	/**
	 * Players only. Each side counts as walled when either of the two blocks 1 and 2 away is
	 * solid, and a roof is any solid block 1 to 4 blocks above the feet. Three walled sides plus a
	 * roof make a house.
	 */
	private boolean isTargetInHouse(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return false;
		if (!(target instanceof Player))
			return false;
		net.minecraft.core.BlockPos targetPos = target.m_20183_();
		boolean hasWallNorth = hasSolidBlock(targetPos.m_122012_(), targetPos.m_122013_(2));
		boolean hasWallSouth = hasSolidBlock(targetPos.m_122019_(), targetPos.m_122020_(2));
		boolean hasWallEast = hasSolidBlock(targetPos.m_122029_(), targetPos.m_122030_(2));
		boolean hasWallWest = hasSolidBlock(targetPos.m_122024_(), targetPos.m_122025_(2));
		boolean hasRoof = false;
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (int dy = 1; dy <= 4; dy++) {
			mutablePos.m_122190_(targetPos.m_6630_(dy));
			if (m_9236_().m_8055_(mutablePos).m_60838_(m_9236_(), mutablePos)) {
				hasRoof = true;
				break;
			}
		}
		int wallCount = (hasWallNorth ? 1 : 0) + (hasWallSouth ? 1 : 0) + (hasWallEast ? 1 : 0)
				+ (hasWallWest ? 1 : 0);
		return wallCount >= 3 && hasRoof;
	}

	/**
	 * Walks every position in the inclusive box between the two corners.
	 */
	private boolean hasSolidBlock(net.minecraft.core.BlockPos start,
			net.minecraft.core.BlockPos end) {
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (net.minecraft.core.BlockPos pos : net.minecraft.core.BlockPos.m_121940_(start, end)) {
			mutablePos.m_122190_(pos);
			BlockState state = m_9236_().m_8055_(mutablePos);
			if (state.m_60838_(m_9236_(), mutablePos) && !state.m_60795_()
					&& state.m_60819_().m_76178_()) {
				return true;
			}
		}
		return false;
	}

	private static final int CHEESE_DETECTION_DELAY = 180;

	/**
	 * Breaks into a player's shelter. A 5x5 area, from 1 below to 3 above the player's feet, is
	 * set straight to air. It is centred midway between boss and target, or on the target when
	 * they are within a block. Players there take 1, others 40, and all are pushed away from the
	 * target.
	 */
	private void performHouseSlam(LivingEntity target) {
		if (this.m_9236_().m_5776_() || target == null)
			return;

		this.m_5496_(GASTONBALL_SLAM, 2.5F, 0.7F);
		this.triggerAnimationEvent("slam");

		int centerX = Mth.m_14107_(this.m_20185_());
		int centerY = Mth.m_14107_(this.m_20186_());
		int centerZ = Mth.m_14107_(this.m_20189_());

		int targetX = Mth.m_14107_(target.m_20185_());
		int targetY = Mth.m_14107_(target.m_20186_());
		int targetZ = Mth.m_14107_(target.m_20189_());

		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		double dist = Math.sqrt(dx * dx + dz * dz);

		int breakCenterX, breakCenterZ;
		if (dist > 1.0) {
			breakCenterX = Mth.m_14107_((this.m_20185_() + target.m_20185_()) / 2.0);
			breakCenterZ = Mth.m_14107_((this.m_20189_() + target.m_20189_()) / 2.0);
		} else {
			breakCenterX = targetX;
			breakCenterZ = targetZ;
		}
		int breakCenterY = targetY;

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int bx = -2; bx <= 2; bx++) {
			for (int bz = -2; bz <= 2; bz++) {
				for (int by = -1; by <= 3; by++) {
					mutablePos.m_122178_(breakCenterX + bx, breakCenterY + by, breakCenterZ + bz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);

					if (!this.m_9236_().m_46859_(mutablePos) && isBlockBreakable(mutablePos, state)) {
						this.m_9236_().m_7731_(mutablePos, Blocks.f_50016_.m_49966_(), 3);
					}
				}
			}
		}

		// The damage box covers the cleared area plus one block up.
		AABB damageArea = new AABB(breakCenterX - 2, breakCenterY - 1, breakCenterZ - 2, breakCenterX + 2, breakCenterY + 4, breakCenterZ + 2);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !isProtectedMinion(e instanceof Mob m ? m : null)) {
				float houseSlamDamage = e instanceof Player ? 1.0F : 40.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), houseSlamDamage);
				Vec3 knockback = e.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(2.0D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 0.8D, knockback.f_82481_));
			}
		}

		for (int i = 0; i < 6; i++) {
			int sx = breakCenterX + this.f_19796_.m_188503_(5) - 2;
			int sy = breakCenterY + this.f_19796_.m_188503_(4) - 1;
			int sz = breakCenterZ + this.f_19796_.m_188503_(5) - 2;
			this.m_9236_().m_6263_(null, sx, sy, sz, GASTONBALL_SLAM, SoundSource.HOSTILE, 2.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
		}

		if (!this.m_9236_().m_5776_()) {
			ServerLevel serverLevel = (ServerLevel) this.m_9236_();
			serverLevel.m_8767_(ParticleTypes.f_123813_, breakCenterX + 0.5D, breakCenterY + 1.0D, breakCenterZ + 0.5D, 3, 0.5D, 0.5D, 0.5D, 0.0D);
		}

		this.punchCounter = 0;
		// Also delays the next cheese check by 180 ticks.
		this.cheeseDetectionCooldown = CHEESE_DETECTION_DELAY;
	}

	/**
	 * Matches a one-block-wide, two-tall pocket: solid on four sides and below the feet, air at
	 * head height, and solid two blocks up.
	 */
	private boolean isPlayerInTwoBlockHole(Player player) {
		if (player == null || !player.m_6084_())
			return false;

		BlockPos playerPos = player.m_20183_();
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

		boolean hasWallNorth = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122012_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasWallSouth = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122019_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasWallEast = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122029_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasWallWest = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122024_())).m_60838_(this.m_9236_(), mutablePos);

		boolean hasAirAbove = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_7494_())).m_60795_();
		boolean hasSolidBelow = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_7495_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasCeiling = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_6630_(2))).m_60838_(this.m_9236_(), mutablePos);

		return hasWallNorth && hasWallSouth && hasWallEast && hasWallWest && hasSolidBelow && hasAirAbove && hasCeiling;
	}

	/**
	 * Launches the player 2.5 upward with 0.8 horizontal speed along the line from the boss to the
	 * player, then deals 3 damage.
	 */
	private void yankPlayerFromHole(Player player) {
		if (player == null || !player.m_6084_() || this.m_9236_().m_5776_())
			return;

		this.m_5496_(GASTONBALL_DODGE, 1.5F, 1.2F);
		this.triggerAnimationEvent("dodge", true);

		Vec3 toPlayer = player.m_20182_().m_82546_(this.m_20182_()).m_82541_();
		Vec3 yankVelocity = new Vec3(toPlayer.f_82479_ * 0.8D, 2.5D, toPlayer.f_82481_ * 0.8D);
		player.m_20256_(yankVelocity);
		player.m_6469_(this.m_9236_().m_269111_().m_269333_(this), 3.0F);
		this.m_9236_().m_5594_(null, player.m_20183_(), GASTONBALL_BLOCK, SoundSource.HOSTILE, 1.5F, 1.2F);
	}

	/**
	 * Computes yaw from the flat offset, with -90 degrees turning the atan2 angle into the game's
	 * yaw convention, so a target straight along +Z gives yaw 0. Because ROTATION_SPEED exceeds
	 * any wrapped difference, it turns fully in one call and copies the yaw into the four rotation
	 * fields.
	 */
	private void faceTargetSmooth(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
		float currentYaw = this.m_146908_();
		float delta = Mth.m_14177_(targetYaw - currentYaw);
		this.m_146922_(Math.abs(delta) < ROTATION_SPEED ? targetYaw : currentYaw + Math.signum(delta) * ROTATION_SPEED);
		this.f_20886_ = this.m_146908_();
		this.f_20884_ = this.m_146908_();
		this.f_20885_ = this.m_146908_();
		this.f_20883_ = this.m_146908_();
		this.m_21563_().m_24960_(target, 90.0F, 90.0F);
	}

	/**
	 * Same yaw formula as faceTargetSmooth, applied without any step limit.
	 */
	private void faceTargetInstant(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
		this.m_146922_(targetYaw);
		this.f_20886_ = targetYaw;
		this.f_20884_ = targetYaw;
		this.f_20885_ = targetYaw;
		this.f_20883_ = targetYaw;
		this.m_21563_().m_24960_(target, 90.0F, 90.0F);
	}

	/**
	 * A mob counts as a minion when its registry path, lower-cased, contains one of the three
	 * names, whatever its namespace. A null mob or an unregistered type does not count.
	 */
	private boolean isProtectedMinion(Mob mob) {
		if (mob == null)
			return false;
		ResourceLocation loc = net.minecraft.world.entity.EntityType.m_20613_(mob.m_6095_());
		if (loc == null)
			return false;
		String name = loc.m_135815_().toLowerCase();
		return name.contains("armoredgaston") || name.contains("fartblastergaston") || name.contains("swordgaston");
	}

	/**
	 * Pulls back minions found within 90 blocks that are more than 80 blocks away (6400 squared).
	 * Each is placed at a Gaussian offset of scale 4 around the boss, then lifted to open space.
	 */
	private void teleportStrayMinions() {
		if (!this.minionsSummoned || this.m_9236_().m_5776_())
			return;

		AABB searchBox = this.m_20191_().m_82400_(90.0D);
		List<Mob> minions = this.m_9236_().m_45976_(Mob.class, searchBox);

		for (int i = 0; i < minions.size(); i++) {
			Mob minion = minions.get(i);
			if (!isProtectedMinion(minion) || !minion.m_6084_())
				continue;

			double distSqr = minion.m_20280_(this);
			if (distSqr > MINION_TELEPORT_RANGE_SQR) {
				double offsetX = this.f_19796_.m_188583_() * MINION_TELEPORT_OFFSET;
				double offsetZ = this.f_19796_.m_188583_() * MINION_TELEPORT_OFFSET;
				Vec3 teleportPos = this.m_20182_().m_82520_(offsetX, 0.0D, offsetZ);
				Vec3 safe = getSimpleMinionSpawnPosition(teleportPos, 1.0D);
				minion.m_6021_(safe.f_82479_, safe.f_82480_, safe.f_82481_);
			}
		}
	}

	/**
	 * Makes every non-minion mob targeting the boss attack a minion instead, handing minions out
	 * in turn. With 5 attackers and 2 minions the order is minion 0, 1, 0, 1, 0.
	 */
	private void redirectMobAttacksToMinions() {
		if (this.m_9236_().m_5776_() || !this.minionsSummoned)
			return;

		AABB searchBox = this.m_20191_().m_82400_(128.0D);
		List<Mob> attackers = this.m_9236_().m_6443_(Mob.class, searchBox, m -> m.m_5448_() == this && !isProtectedMinion(m));
		if (attackers.isEmpty())
			return;

		List<Mob> aliveMinions = this.m_9236_().m_6443_(Mob.class, searchBox, m -> isProtectedMinion(m) && m.m_6084_());
		if (aliveMinions.isEmpty())
			return;

		for (int i = 0; i < attackers.size(); i++) {
			Mob attacker = attackers.get(i);
			Mob targetMinion = aliveMinions.get(i % aliveMinions.size());
			if (attacker.m_5448_() != targetMinion) {
				attacker.m_6710_(targetMinion);
			}
		}
	}

	/**
	 * Fires once, when base health falls to 921.6 or less. It switches texture and clip, cancels
	 * any taunt, grants 25 ticks of invulnerability, holds off melee for 34 ticks and sets new
	 * attribute values.
	 */
	private void checkEnrage() {
		if (this.deathAnimationStarted)
			return;

		if (!this.isEnraged && super.m_21223_() <= 921.6F && !this.m_9236_().m_5776_()) {
			this.isEnraged = true;
			this.isEnrageInvulnerable = true;
			this.enrageInvulnerableTicks = 25;

			this.postEnrageCooldown = 34;

			this.setTexture("gastonboneenraged");
			this.triggerAnimationEvent("enrageintro");

			this.tauntActiveTicks = 0;

			this.m_5496_(GASTONBALL_ENRAGE, 1.5F, 1.0F);

			this.m_21051_(Attributes.f_22281_).m_22100_(30.0D);
			this.m_21051_(Attributes.f_22279_).m_22100_(0.48D);
			this.m_21051_(Attributes.f_22278_).m_22100_(9.5D);

			triggerEnragedAttackMode();
		}
	}

	/**
	 * Taunt timing in attemptTaunt: a taunt lasts 70 ticks, and the next waits 1200 ticks plus up
	 * to 2399 more.
	 */
	private static final int TAUNT_ACTIVE_DURATION = 70;
	private static final int TAUNT_BASE_COOLDOWN = 1200;
	private static final int TAUNT_COOLDOWN_VARIANCE = 2400;
	private static final int TAUNT_CHECK_INTERVAL = 20;

	/**
	 * Server-only. The cooldown drains only while in combat, meaning a live target, no minion
	 * phase and no invulnerability window. After that, one roll is made every 20 ticks.
	 */
	private void updateTaunt() {
		if (this.m_9236_().m_5776_() || this.deathAnimationStarted || !this.m_6084_())
			return;

		LivingEntity target = this.m_5448_();
		boolean inCombat = target != null && target.m_6084_() && !this.minionsSummoned && !this.bossInvulnerable && !this.isEnrageInvulnerable;

		if (this.tauntCooldown > 0) {
			if (inCombat)
				this.tauntCooldown--;
			return;
		}

		if (inCombat && this.f_19797_ % TAUNT_CHECK_INTERVAL == 0) {
			if (this.f_19796_.m_188501_() < TAUNT_CHANCE_PER_ROLL) {
				attemptTaunt();
			}
		}
	}

	/**
	 * Picks who to taunt and starts the taunt. Failures set short retry cooldowns. A passive
	 * random mob cancels the taunt with a cooldown of 80 to 319 ticks. A passive combat mob
	 * returns with no new cooldown, so the next roll comes 20 ticks later.
	 */
	private void attemptTaunt() {
		if (!canTaunt()) {
			this.tauntCooldown = 60 + this.f_19796_.m_188503_(160);
			return;
		}

		LivingEntity combatTarget = this.m_5448_();
		if (combatTarget == null || !combatTarget.m_6084_()) {
			combatTarget = getPriorityTarget();
		}

		if (combatTarget == null || !combatTarget.m_6084_()) {
			this.tauntCooldown = 100 + this.f_19796_.m_188503_(200);
			return;
		}

		LivingEntity tauntTarget = combatTarget;

		// A non-player combat target always looks for a random mob. A player target does so 35% of
		// the time.
		boolean tryRandomEntity = !(combatTarget instanceof Player) || this.f_19796_.m_188501_() < TAUNT_RANDOM_ENTITY_CHANCE;
		if (tryRandomEntity) {
			Mob randomMob = getRandomTauntableMob();
			if (randomMob != null) {
				if (isPassiveTauntTarget(randomMob)) {
					this.tauntCooldown = 80 + this.f_19796_.m_188503_(240);
					return;
				}

				tauntTarget = randomMob;
			} else if (!(combatTarget instanceof Player)) {
				if (combatTarget instanceof Mob combatMob && isPassiveTauntTarget(combatMob))
					return;
				tauntTarget = combatTarget;
			}
		}

		// Freezes every scripted motion so the taunt plays in place.
		this.m_21573_().m_26573_();
		this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
		this.m_20242_(false);
		this.climbTicks = 0;
		this.climbStartY = 0.0D;
		this.isGapJumping = false;
		this.forceSprintAnimation = false;
		this.m_6858_(false);
		this.isMeleeAttacking = false;

		faceTargetInstant(tauntTarget);
		// The clip is started before tauntActiveTicks is set, because triggerAnimationEvent
		// refuses non-forced clips while a taunt is active.
		this.triggerAnimationEvent("spawnintro");

		this.tauntActiveTicks = TAUNT_ACTIVE_DURATION;
		this.isTauntInvulnerable = true;
		this.tauntInvulnerableTicks = TAUNT_INVULNERABLE_DURATION;

		this.animationLockTicks = TAUNT_ACTIVE_DURATION;

		// Holds off punches for at least the full taunt.
		this.attackCooldown = Math.max(this.attackCooldown, TAUNT_ACTIVE_DURATION);

		if (!this.m_9236_().m_5776_()) {
			this.m_9236_().m_6263_(null, tauntTarget.m_20185_(), tauntTarget.m_20186_(), tauntTarget.m_20189_(), GASTONBALL_SPAWN, SoundSource.HOSTILE, 1.5F, 1.0F);

			// The taunted mob turns on the boss, and a player taunt target becomes the boss's
			// target.
			if (tauntTarget instanceof Mob mob && !(tauntTarget instanceof Player)) {
				mob.m_6710_(this);
			}

			if (tauntTarget instanceof Player player) {
				this.m_6710_(player);
			}
		}

		this.tauntCooldown = TAUNT_BASE_COOLDOWN + this.f_19796_.m_188503_(TAUNT_COOLDOWN_VARIANCE);
	}

	/**
	 * Taunts need a live, grounded boss older than 100 ticks, no phase or invulnerability flag, no
	 * jump mode, no running taunt or intro, and a live target that is not a minion.
	 */
	private boolean canTaunt() {
		if (this.m_9236_().m_5776_() || !this.m_6084_() || this.deathAnimationStarted)
			return false;
		if (this.bossInvulnerable || this.isEnrageInvulnerable || this.minionsSummoned)
			return false;
		if (this.isJumpSlamming || this.isJumping || this.isEscapeJumping || this.isGapJumping)
			return false;
		if (!this.m_20096_())
			return false;
		if (this.tauntActiveTicks > 0 || "spawnintro".equals(this.animationprocedure))
			return false;
		if (this.f_19797_ <= 100)
			return false;

		LivingEntity target = this.m_5448_();
		if (target == null || !target.m_6084_())
			return false;

		if (target instanceof Mob mob && isProtectedMinion(mob))
			return false;

		return true;
	}

	/**
	 * Uniform pick among live non-minion mobs within 27 blocks, or null when there are none.
	 */
	private Mob getRandomTauntableMob() {
		AABB search = this.m_20191_().m_82400_(TAUNT_SEARCH_RANGE);
		List<Mob> candidates = this.m_9236_().m_6443_(Mob.class, search, m -> {
			if (m == this || !m.m_6084_() || isProtectedMinion(m))
				return false;
			return true;
		});
		if (candidates.isEmpty())
			return null;
		return candidates.get(this.f_19796_.m_188503_(candidates.size()));
	}

	/**
	 * Anything that is a Monster or whose type is in the monster category is not passive. Null
	 * counts as passive.
	 */
	private boolean isPassiveTauntTarget(Mob mob) {
		if (mob == null)
			return true;

		if (mob instanceof Monster)
			return false;

		if (mob.m_6095_().m_20674_() == net.minecraft.world.entity.MobCategory.MONSTER)
			return false;

		return true;
	}

	/**
	 * Server-only, once per phase. It counts live minions within 64 blocks and fills up to five,
	 * spawning in order at +X, -X, +Z and -Z, 3 blocks out. With 2 alive, three spawn: armored,
	 * blaster and armored.
	 */
	private void summonMinions() {
		if (this.m_9236_().m_5776_() || this.minionsSummoned)
			return;

		int aliveMinionCount = 0;
		AABB searchBox = this.m_20191_().m_82400_(64.0D);
		List<Mob> existingMinions = this.m_9236_().m_6443_(Mob.class, searchBox, this::isProtectedMinion);
		for (Mob m : existingMinions) {
			if (m.m_6084_())
				aliveMinionCount++;
		}

		if (aliveMinionCount >= MAX_MINIONS_ALIVE)
			return;

		int slotsRemaining = MAX_MINIONS_ALIVE - aliveMinionCount;

		this.m_5496_(GASTONBALL_CLAP, 1.5F, 1.0F);
		this.triggerAnimationEvent("clap");

		Vec3 spawnPos = this.m_20182_();

		if (slotsRemaining >= 1)
			spawnMinion(MotballModEntities.ARMOREDGASTON.get(), spawnPos.m_82520_(3.0D, 0.0D, 0.0D));

		if (slotsRemaining >= 2)
			spawnMinion(MotballModEntities.FARTBLASTERGASTON.get(), spawnPos.m_82520_(-3.0D, 0.0D, 0.0D));

		if (slotsRemaining >= 3)
			spawnMinion(MotballModEntities.ARMOREDGASTON.get(), spawnPos.m_82520_(0.0D, 0.0D, 3.0D));

		if (slotsRemaining >= 4)
			spawnMinion(MotballModEntities.SWORDGASTON.get(), spawnPos.m_82520_(0.0D, 0.0D, -3.0D));

		// Entering the phase makes the boss refuse damage and resets both counters.
		// checkMinionsDead ends the phase.
		this.minionsSummoned = true;
		this.bossInvulnerable = true;
		this.minionLockTicks = 20;
		this.slamCounter = 0;
		this.punchCounter = 0;

		// An active jump slam is cut off here, so the boss does not keep falling with gravity off.
		if (this.isJumpSlamming) {
			this.isJumpSlamming = false;
			this.jumpSlamPhase = 0;
			this.jumpSlamTicks = 0;
			this.m_20242_(false);
			this.m_20334_(0.0D, 0.0D, 0.0D);
			this.animationprocedure = "empty";
			this.setAnimation("empty");
		}

		LivingEntity target = this.m_5448_();
		if (target != null && target.m_6084_()) {
			// Hops the boss 1.2 away from its target and 0.5 up.
			Vec3 awayVec = this.m_20182_().m_82546_(target.m_20182_()).m_82541_();
			this.m_20334_(awayVec.f_82479_ * 1.2D, 0.5D, awayVec.f_82481_ * 1.2D);
		}
	}

	/**
	 * Spawns one minion at open space above the boss's height, with a random yaw and the boss's
	 * current target. A failure is printed and skipped, so one bad spawn does not stop the rest.
	 */
	private void spawnMinion(net.minecraft.world.entity.EntityType<? extends Mob> type, Vec3 pos) {
		try {
			Vec3 spawnPos = getSimpleMinionSpawnPosition(pos, 3.0D);
			Mob minion = type.m_20615_(this.m_9236_());
			if (minion != null) {
				minion.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, this.f_19796_.m_188501_() * 360.0F, 0.0F);

				LivingEntity minionTarget = this.m_5448_();
				if (minionTarget != null && minionTarget.m_6084_()) {
					minion.m_6710_(minionTarget);
				}

				this.m_9236_().m_7967_(minion);
			}
		} catch (Exception e) {
			System.err.println("[GASTONBALL] Failed to spawn minion: " + e.getMessage());
		}
	}

    /**
     * Server-only. When no live minion remains within 64 blocks, it ends the phase, starts the
     * 1000-tick minion cooldown and the 120-tick recovery with the boss still invulnerable, and
     * halts movement.
     */
    private void checkMinionsDead() {
        if (!minionsSummoned) {
            return;
        }

        if (m_9236_().m_5776_()) {
            return;
        }

        AABB searchBox = this.m_20191_().m_82400_(64);
        List<Mob> minions = this.m_9236_().m_45976_(Mob.class, searchBox);
        boolean anyMinionAlive = false;
        
        for (int i = 0; i < minions.size(); ++i) {
            if (isProtectedMinion(minions.get(i)) && minions.get(i).m_6084_()) {
                anyMinionAlive = true;
                break;
            }
        }

        if (!anyMinionAlive) {
            minionsSummoned = false;
            slamCounter = 0;
            punchCounter = 0;
            lanucherPriorityTarget = null;
            minionPhaseCooldown = MINION_PHASE_COOLDOWN_TICKS;
            postMinionRecoveryTicks = POST_MINION_RECOVERY_DURATION;
            bossInvulnerable = true;
            this.m_21573_().m_26573_();
            this.m_20334_(0, 0, 0);
        }
    }

    /**
     * Close-range slam after punches. A 2.3 explosion breaks no blocks, and entities within 4
     * blocks take SLAM damage. A player killed by it ends the fight at once. Outside the minion
     * phase it counts toward summoning, and when five minions already live, the count resets
     * instead.
     */
    private void performSlam() {
        this.m_5448_();
        if (this.m_5448_() != null) {
            faceTargetInstant(this.m_5448_());
        }

        this.m_5496_(GASTONBALL_SLAM, 1.0f, 1.0f);

        this.m_9236_().m_255391_(
            this,
            this.m_20185_(),
            this.m_20186_(),
            this.m_20189_(),
            SLAM_EXPLOSION_RADIUS,
            false,
            Level.ExplosionInteraction.NONE
        );

        AABB area = this.m_20191_().m_82400_(SLAM_DAMAGE_RANGE);
        for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, area)) {
            if (e != this && e.m_6084_() && !isProtectedMinion(e instanceof Mob m ? m : null)) {
                float finalDamage;
                if (e instanceof Player) {
                    finalDamage = PLAYER_SLAM_DAMAGE;
                } else {
                    // For example, a 200-health mob takes 80 + 10 = 90; with resistance level one
                    // that becomes 90 x 2.2 = 198; with level two, 306 is capped to 300.
                    float healthScaledPortion = e.m_21233_() * NONPLAYER_SLAM_HEALTH_SCALE;
                    if (isEnraged) {
                        healthScaledPortion *= NONPLAYER_SLAM_ENRAGE_BONUS;
                    }
                    float scaledDamage = NONPLAYER_BASE_SLAM_DAMAGE + healthScaledPortion;
                    if (e.m_21023_(MobEffects.f_19606_)) {
                        int resistanceLevel = e.m_21124_(MobEffects.f_19606_).m_19564_() + 1;
                        float resistanceMultiplier = 1.0f + (resistanceLevel * 1.2f);
                        scaledDamage *= resistanceMultiplier;
                    }
                    finalDamage = Math.min(scaledDamage, MAX_NONPLAYER_SLAM_CAP);
                }

                boolean wasHurt = e.m_6469_(
                    this.m_9236_().m_269111_().m_269333_(this),
                    finalDamage
                );

                if (wasHurt && e instanceof Player && !e.m_6084_() && !this.m_9236_().m_5776_()) {
                    triggerPlayerKillBehavior();
                    return;
                }
            }
        }

        if (!minionsSummoned) {
            slamCounter++;
        }
        
        LivingEntity currentTarget = this.m_5448_();
        int slamThreshold = currentTarget instanceof Player ? SLAMS_BEFORE_MINIONS_PLAYER : SLAMS_BEFORE_MINIONS_NONPLAYER;
        
        if (slamCounter >= slamThreshold && !minionsSummoned) {
            int aliveCount = 0;
            AABB checkBox = this.m_20191_().m_82400_(64);
            for (Mob m : this.m_9236_().m_6443_(Mob.class, checkBox, this::isProtectedMinion)) {
                if (m.m_6084_()) aliveCount++;
            }

            if (aliveCount < MAX_MINIONS_ALIVE) {
                summonMinions();
            } else {
                slamCounter = 0;
            }
        }
    }

    /**
     * Flings the given mobs away from the boss (2.25 horizontal, 1.4 up), deals 4 damage and makes
     * survivors target the boss. The first survivor becomes the lanucher priority target, held
     * with 9999 priority ticks. Protected minions and dead mobs are skipped.
     */
    public void startLanucher(Player player, List<Mob> mobs) {
        if (this.m_9236_().m_5776_() || mobs.isEmpty()) return;

        triggerAnimationEvent("lanucher");
        this.m_5496_(GASTONBALL_LANUCHER, 1.0f, 1.0f);

        for (Mob mob : mobs) {
            if (mob == null || !mob.m_6084_() || isProtectedMinion(mob)) continue;

            Vec3 launchDir = mob.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            mob.m_20334_(launchDir.f_82479_ * 4.5 * 0.5, 1.4, launchDir.f_82481_ * 4.5 * 0.5);
            mob.m_6469_(this.m_269291_().m_269333_(this), 4.0f);
            
            if (mob.m_6084_() && !isProtectedMinion(mob)) {
                mob.m_6710_(this);
            }
        }

        for (Mob mob : mobs) {
            if (mob != null && mob.m_6084_() && !isProtectedMinion(mob)) {
                lanucherPriorityTarget = mob;
                this.m_6710_(mob);
                priorityTarget = mob;
                priorityTargetTicks = 9999;
                break;
            }
        }
    }

    private boolean isLanucherTargetValid() {
        return lanucherPriorityTarget != null && lanucherPriorityTarget.m_6084_();
    }

    /**
     * Acts only when the lanucher target has died. It then clears both priority targets and
     * targets the nearest player within 500 blocks, unless that player is in creative or spectator
     * mode.
     */
    private void clearLanucherTarget() {
        if (lanucherPriorityTarget != null && !lanucherPriorityTarget.m_6084_()) {
            lanucherPriorityTarget = null;
            priorityTarget = null;
            priorityTargetTicks = 0;

            Player nearest = this.m_9236_().m_45930_(this, 500.0);
            if (nearest != null && nearest.m_6084_() && !nearest.m_7500_() && !nearest.m_5833_()) {
                this.m_6710_(nearest);
            }
        }
    }

    /**
     * Jump at the end of a climb. Unlike the other custom jumps it skips canStartCustomJump, so it
     * can fire even on flat ground.
     */
    private void triggerJumpAfterClimb(LivingEntity target, Vec3 direction, double moveSpeed) {
        if (isJumping || this.m_9236_().m_5776_() || target == null || isGapJumping) return;

        preJumpPos = this.m_20182_();
        
        triggerAnimationEvent("dodge", true);
        this.m_5496_(GASTONBALL_DODGE, 1.0f, 1.0f);

        this.m_20334_(
            direction.f_82479_ * moveSpeed * JUMP_FORWARD_BOOST,
            JUMP_VELOCITY,
            direction.f_82481_ * moveSpeed * JUMP_FORWARD_BOOST
        );

        isJumping = true;
        jumpTicks = 0;
        forceSprintAnimation = true;
        consecutiveJumpCount++;
    }

    /**
     * Steers a plain jump at half the launch scale toward the target, keeping the vertical speed,
     * so 0.42 speed gives 0.294 per axis. It ends after JUMP_DURATION_TICKS or on landing while
     * falling, then clears climb state and flags justLanded for the landing check.
     */
    private void updateJump() {
        if (!isJumping) return;
        
        jumpTicks++;

        if (this.m_5448_() != null && this.m_5448_().m_6084_()) {
            Vec3 toTarget = this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
            double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
            this.m_20334_(
                toTarget.f_82479_ * baseSpeed * JUMP_FORWARD_BOOST * 0.5,
                this.m_20184_().f_82480_,
                toTarget.f_82481_ * baseSpeed * JUMP_FORWARD_BOOST * 0.5
            );
        }

        if (jumpTicks >= JUMP_DURATION_TICKS || (this.m_20184_().f_82480_ < 0 && this.m_20096_())) {
            isJumping = false;
            jumpTicks = 0;
            this.m_20242_(false);
            forceSprintAnimation = false;
            climbTicks = 0;
            climbStartY = 0;
            justLanded = true;
        }
    }
    
    /**
     * Movement decision for each server tick. It returns early for jump slams, gap jumps, no
     * target, death, recovery and the player-facing minion phase. It then continues plain jumps,
     * stops to face a target in reach, sets sprinting beyond 14 blocks, and tries a gap jump
     * before falling back to climbing.
     */
    private void updateMovement(LivingEntity target) {
        if (isJumpSlamming) {
            return;
        }
        if (isGapJumping) {
            return;
        }

        if (target == null || !target.m_6084_() || deathAnimationStarted) {
            this.m_21573_().m_26573_();
            if (this.m_20142_() || forceSprintAnimation) {
                this.m_6858_(false);
                forceSprintAnimation = false;
            }
            resetClimbState();
            return;
        }

        if (postMinionRecoveryTicks > 0) {
            this.m_21573_().m_26573_();
            if (this.m_20142_() || forceSprintAnimation) {
                this.m_6858_(false);
                forceSprintAnimation = false;
            }
            resetClimbState();
            return;
        }

        if ((minionsSummoned) && target instanceof Player) {
            this.m_21573_().m_26573_();
            if (this.m_20142_() || forceSprintAnimation) {
                this.m_6858_(false);
                forceSprintAnimation = false;
            }
            resetClimbState();
            return;
        }
        
        if (isJumping) {
            updateJump();
            return;
        }
        
        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        double dist = toTarget.m_165924_();
        double heightDiff = Math.abs(toTarget.f_82480_);
        
        // Uses the flat distance, so a target within reach but 2.5 or more blocks higher or lower
        // still gets chased.
        if (dist <= ATTACK_RANGE && heightDiff < 2.5) {
            this.m_21573_().m_26573_();
            faceTargetSmooth(target);
            if (this.m_20142_() || forceSprintAnimation) {
                this.m_6858_(false);
                forceSprintAnimation = false;
            }
            resetClimbState();
            return;
        }

        boolean shouldSprint = dist > 14.0;
        if (shouldSprint != (this.m_20142_() || forceSprintAnimation)) {
            this.m_6858_(shouldSprint);
            forceSprintAnimation = shouldSprint;
        }
        
        if (!this.m_9236_().m_5776_() && !isJumping && !isEscapeJumping && !isGapJumping && !minionsSummoned && shouldGapJumpToTarget(target)) {
            triggerGapJump(target);
            return;
        }

        // Climbing moves the boss at 0.7 of move speed horizontally and 0.28 up per tick, with
        // gravity off. A climb stops after MAX_CLIMB_HEIGHT blocks of gain or once the target is
        // under 1.5 blocks above.
        if (!this.m_9236_().m_5776_() && target != null && shouldAttemptClimb(target)) {
            double climbHeightDiff = target.m_20186_() - this.m_20186_();
            double climbedHeight = climbTicks > 0 ? (this.m_20186_() - climbStartY) : 0;
            
            boolean shouldStopClimb = (climbTicks > 0 && climbedHeight >= MAX_CLIMB_HEIGHT) || (climbHeightDiff < 1.5 && climbTicks > 0);
            
            if (shouldStopClimb) {
                resetClimbState();
                Vec3 direction = toTarget.m_82541_();
                double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
                double moveSpeed = shouldSprint ? baseSpeed * 1.35 : baseSpeed;
                
                // After a climb, it jumps on unless the target is more than half a block below and
                // at least 3 blocks away flat.
                if (climbHeightDiff > -0.5 || toTarget.m_165924_() < 3.0) {
                    triggerJumpAfterClimb(target, direction, moveSpeed);
                }
                return;
            }
            
            if (climbTicks == 0) {
                climbStartY = this.m_20186_();
            }
            if (climbTicks == 0 || climbedHeight < MAX_CLIMB_HEIGHT) {
                climbTicks++;
                Vec3 direction = toTarget.m_82541_();
                
                double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
                double moveSpeed = shouldSprint ? baseSpeed * 1.35 : baseSpeed;
                
                this.m_20334_(
                    direction.f_82479_ * moveSpeed * 0.7,
                    0.28,
                    direction.f_82481_ * moveSpeed * 0.7
                );
                
                this.m_20242_(true);
                forceSprintAnimation = true;
                this.m_6858_(true);
            }
        } else {
            this.m_20242_(false);
            climbTicks = 0;
            climbStartY = 0;
        }
    }

    /**
     * Preference order: the living lanucher target, then a recently punched target, then the
     * entity in f_20888_ (the same field the death override falls back to for the killer) within
     * 50 blocks, then the current target, then the nearest player within 500 blocks, which may be
     * null.
     */
    private LivingEntity getPriorityTarget() {
        if (isLanucherTargetValid()) {
            return lanucherPriorityTarget;
        }
        if (priorityTarget != null && priorityTarget.m_6084_() && priorityTargetTicks > 0) {
            return priorityTarget;
        }
        if (f_20888_ != null && f_20888_.m_6084_() && f_20888_.m_20280_(this) < 2500) {
            return f_20888_;
        }
        LivingEntity current = this.m_5448_();
        if (current != null && current.m_6084_()) {
            return current;
        }
        return this.m_9236_().m_45930_(this, 500);
    }

    /**
     * Server-only. It turns the boss's head toward the nearest eligible enderman within 30 blocks.
     * Every live enderman without a custom name that is not already on the boss looks at it, is
     * provoked through two calls with a random 400 to 599 value, and targets it.
     */
    private void passivelyTriggerEndermen() {
        if (this.m_9236_().m_5776_()) return;
        if (endermanTriggerCooldown > 0) return;
        if (deathAnimationStarted) return;

        AABB searchBox = this.m_20191_().m_82400_(ENDERMAN_TRIGGER_RANGE);
        List<EnderMan> endermen = this.m_9236_().m_45976_(EnderMan.class, searchBox);

        EnderMan nearest = null;
        double minDistSqr = Double.MAX_VALUE;
        
        for(int i = 0; i < endermen.size(); ++i) {
            EnderMan em = endermen.get(i);
            if(em.m_6084_() && !em.m_8077_() && em.m_5448_() != this) {
                double distSqr = em.m_20280_(this);
                if (distSqr < minDistSqr) {
                    minDistSqr = distSqr;
                    nearest = em;
                }
            }
        }

        if (nearest != null) {
            this.m_21563_().m_24960_(nearest, 90.0f, 90.0f);
            this.f_20885_ = this.m_146908_();
        }

        for(int i = 0; i < endermen.size(); ++i) {
            EnderMan em = endermen.get(i);
            if (em.m_6084_() && !em.m_8077_() && em.m_5448_() != this) {
                em.m_21563_().m_24960_(this, 45.0f, 45.0f);
                em.m_6825_();
                em.m_7870_(400 + this.f_19796_.m_188503_(200));
                em.m_6710_(this);
            }
        }
        // The tick override only calls this once the countdown is spent, so it runs about every
        // 180 ticks.
        endermanTriggerCooldown = ENDERMAN_TRIGGER_INTERVAL;
    }

    /**
     * Against a target sprinting more than 6.5 blocks away (42.25 squared), five punches suffice.
     * Otherwise it needs at least two other living entities within 6 blocks and six punches. At
     * its one call site punchCounter is already at least 7, so there the sprint and crowd tests
     * decide.
     */
    private boolean shouldPrioritizeSlam() {
        LivingEntity target = getPriorityTarget();
        if (target == null) return false;

        if (target.m_20142_() && target.m_20280_(this) > 42.25) {
            return punchCounter >= 5;
        }

        AABB nearby = this.m_20191_().m_82400_(6.0);
        long threats = 0;
        List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, nearby);
        for(int i = 0; i < entities.size(); ++i) {
            LivingEntity e = entities.get(i);
            if (e != this && e.m_6084_()) threats++;
        }

        return threats >= 2 && punchCounter >= 6;
    }

    /**
     * Base locomotion controller. Death plays once, and a jump slam stops it. It picks run, walk
     * or idle only while neither other channel holds a clip, and runs while airborne in a jump or
     * climb.
     */
    private PlayState movementPredicate(AnimationState event) {
        if (this.m_21224_()) {
            return event.setAndContinue(RawAnimation.begin().then("death", Animation.LoopType.PLAY_ONCE));
        }
        if (isJumpSlamming) return PlayState.STOP;
        if (animationprocedure.equals("empty") && punchAnimation.equals("empty")) {
            if ((isJumping || isEscapeJumping || isGapJumping || climbTicks > 0) && !this.m_20096_()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("run"));
            }
            
            Vec3 delta = this.m_20184_();
            // Counts as moving when the flat speed squared exceeds 0.0004 (0.02 per tick), when
            // the boss is more than about 0.14 blocks from its tick-start position (0.02 squared),
            // or during forced sprint.
            boolean isActuallyMoving = delta.m_165925_() > 0.0004 || this.m_20182_().m_82557_(prevTickPos) > 0.02 || forceSprintAnimation;
            
            if ((this.m_20142_() || forceSprintAnimation) && isActuallyMoving) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("run"));
            }
            
            if (isActuallyMoving) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }
        return PlayState.STOP;
    }

    /**
     * Full-body clip controller. On the client it adopts a synced non-punch name while idle,
     * restarts when the name changes, loops names containing "loop", and clears the channel when
     * the clip finishes or runs 30 ticks past its estimate.
     */
    private PlayState procedurePredicate(AnimationState event) {
        AnimationController<?> controller = event.getController();
        String anim = animationprocedure;

        if (this.m_9236_().m_5776_()) {
            if (anim.equals("empty")) {
                String synced = getSyncedAnimation();
                if (synced != null && !synced.equals("empty") && !synced.equals("undefined") && !synced.startsWith("punch")) {
                    animationprocedure = synced;
                    anim = synced;
                    prevAnim = "empty";
                    currentAnimStartTick = this.f_19797_;
                }
            }
        }

        if (anim.equals("empty")) return PlayState.STOP;

        if (!anim.equals(prevAnim)) {
            controller.forceAnimationReset();
            Animation.LoopType loopType = anim.contains("loop") ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
            controller.setAnimation(RawAnimation.begin().then(anim, loopType));
            prevAnim = anim;
            currentAnimStartTick = this.f_19797_;
            if (this.m_9236_().m_5776_()) {
                clientAnimLockTicks = getEstimatedAnimationTicks(anim) + 1;
            }
        }

        int estimatedDuration = getEstimatedAnimationTicks(anim);
        int elapsed = this.f_19797_ - currentAnimStartTick;
        // For example, "clap" times out once more than 60 ticks (30 + 30) have passed since its
        // start.
        boolean timedOut = elapsed > (estimatedDuration + 30);

        // The client lock returns before the finished test, so a clip that GeckoLib has not yet
        // begun is not read as finished.
        if (this.m_9236_().m_5776_() && clientAnimLockTicks > 0) {
            clientAnimLockTicks--;
            return PlayState.CONTINUE;
        }

        boolean finished = controller.hasAnimationFinished();
        if (finished || timedOut) {
            animationprocedure = "empty";
            prevAnim = "empty";
            currentAnimStartTick = -1;
            clientAnimLockTicks = 0;
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    /**
     * Punch controller, built like procedurePredicate. Punches never loop and time out after 50
     * ticks, and on the server the synced name is cleared to "empty" when a punch ends.
     */
    private PlayState punchPredicate(AnimationState event) {
        AnimationController<?> controller = event.getController();
        String anim = punchAnimation;

        if (this.m_9236_().m_5776_()) {
            if (anim.equals("empty")) {
                String synced = getSyncedAnimation();
                if (synced != null && synced.startsWith("punch")) {
                    punchAnimation = synced;
                    anim = synced;
                    prevPunchAnim = "empty";
                    punchAnimStartTick = this.f_19797_;
                }
            }
        }

        if (anim.equals("empty")) return PlayState.STOP;

        if (!anim.equals(prevPunchAnim)) {
            controller.forceAnimationReset();
            controller.setAnimation(RawAnimation.begin().then(anim, Animation.LoopType.PLAY_ONCE));
            prevPunchAnim = anim;
            punchAnimStartTick = this.f_19797_;
            
            if (this.m_9236_().m_5776_()) {
                clientPunchLockTicks = 19;
            }
        }

        if (this.m_9236_().m_5776_() && clientPunchLockTicks > 0) {
            clientPunchLockTicks--;
            return PlayState.CONTINUE;
        }

        boolean finished = controller.hasAnimationFinished();
        int elapsed = this.f_19797_ - punchAnimStartTick;
        boolean timedOut = elapsed > 50;

        if (finished || timedOut) {
            punchAnimation = "empty";
            prevPunchAnim = "empty";
            punchAnimStartTick = -1;
            clientPunchLockTicks = 0;
            if (!this.m_9236_().m_5776_()) this.f_19804_.m_135381_(ANIMATION, "empty");
            return PlayState.STOP;
        }
        
        return PlayState.CONTINUE;
    }

    /**
     * Death timer: after 40 ticks the entity is removed as killed and the follow-up death hook
     * runs.
     */
    @Override
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 40) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    /**
     * Three controllers named movement, punch and procedure, with transition lengths 2, 0 and 1.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
        data.add(new AnimationController<>(this, "punch", 0, this::punchPredicate));
        data.add(new AnimationController<>(this, "procedure", 1, this::procedurePredicate));
    }

    /**
     * Main tick. Bookkeeping (taunt timers, levitation cancel, absorption, unstick, animation
     * sync, music) runs before the death check. Combat, movement and boss bar updates run after
     * it, so a dying boss stops acting but still has its animation state maintained.
     */
    @Override
    public void m_8119_() {

        // Captured before the inherited tick moves the entity, so it holds the position at the
        // start of this tick.
        prevTickPos = m_20182_();

        super.m_8119_();

        if (tauntActiveTicks > 0) {
            tauntActiveTicks--;
        }

        if (tauntInvulnerableTicks > 0) {
            tauntInvulnerableTicks--;
            if (tauntInvulnerableTicks <= 0)
                isTauntInvulnerable = false;
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            // Levitation cancels every custom jump, the jump slam and any climb, and restores
            // gravity, so the effect is not fought by scripted velocity.
            if (isLevitationBlockingMovement()) {

                if (isGapJumping) {
                    isGapJumping = false;
                    gapJumpTicks = 0;
                    gapJumpCooldown = Math.max(gapJumpCooldown, 10);
                }

                if (isJumping || isEscapeJumping) {

                    isJumping = false;
                    isEscapeJumping = false;
                    jumpTicks = 0;
                }

                if (isJumpSlamming) {
                    isJumpSlamming = false;
                    jumpSlamPhase = 0;
                    jumpSlamTicks = 0;
                    animationprocedure = "empty";
                    prevAnim = "empty";
                    this.f_19804_.m_135381_(ANIMATION, "empty");
                }

                climbTicks = 0;
                climbStartY = 0.0;

                forceSprintAnimation = false;

                m_20242_(false);
            }
        }

        // The constructor already grants 3100; this repeats it once, a few ticks in, on the
        // server.
        if (!m_9236_().m_5776_() && !initialAbsorptionSet && this.f_19797_ > 4) {

            this.m_7911_(3100.0F);
            initialAbsorptionSet = true;
        }

        // Break the blocks around the boss when it is stuck inside them
        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            // Every 5 ticks, on the server, the boss counts as stuck when its air supply is used
            // up or a solid block fills its column from feet up two. Breakable blocks in the 3x3x3
            // space it occupies are then destroyed without drops.
            if (this.f_19797_ % 5 == 0) {
                boolean suffocating = false;
                if (this.m_20146_() <= 0) {
                    suffocating = true;
                } else {
                    BlockPos base = this.m_20183_();
                    for (int dy = 0; dy <= 2; dy++) {
                        BlockPos check = base.m_6630_(dy);
                        BlockState checkState = this.m_9236_().m_8055_(check);
                        if (checkState.m_60838_(this.m_9236_(), check)) {
                            suffocating = true;
                            break;
                        }
                    }
                }

                if (suffocating) {
                    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
                    int bossX = net.minecraft.util.Mth.m_14107_(this.m_20185_());
                    int bossY = net.minecraft.util.Mth.m_14107_(this.m_20186_());
                    int bossZ = net.minecraft.util.Mth.m_14107_(this.m_20189_());

                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = 0; dy <= 2; dy++) {
                            for (int dz = -1; dz <= 1; dz++) {
                                mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
                                BlockState state = this.m_9236_().m_8055_(mutablePos);
                                if (this.isBlockBreakable(mutablePos, state)) {
                                    this.m_9236_().m_46953_(mutablePos, false, this);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Client side: picks up synced names directly in the tick, not only in the predicates. A
        // new punch restarts the punch channel with a 19-call lock. A high-priority full-body name
        // restarts the procedure channel with a lock of its estimate plus 5.
        if (this.m_9236_().m_5776_()) {
            String synced = getSyncedAnimation();
            if (synced != null && synced.startsWith("punch")) {
                if (!synced.equals(this.punchAnimation)) {
                    this.punchAnimation = synced;
                    this.prevPunchAnim = "empty";
                    this.punchAnimStartTick = this.f_19797_;
                    this.clientPunchLockTicks = 19;
                }
            } else {

                boolean isHighPriority = synced != null && (synced.equals("slam") || synced.equals("dodge")
                        || synced.equals("clap") || synced.equals("lanucher") || synced.equals("enrageintro")
                        || synced.equals("spawnintro") || synced.equals("death") || synced.equals("Jumpslamstart")
                        || synced.equals("jumpslammidloop") || synced.equals("jumpslamfalling")
                        || synced.equals("jumpslamfallingmidloop") || synced.equals("jumpslamfinalslam"));

                if (isHighPriority && !synced.equals(this.animationprocedure)) {
                    this.animationprocedure = synced;
                    this.prevAnim = "empty";
                    this.currentAnimStartTick = this.f_19797_;
                    this.clientAnimLockTicks = getEstimatedAnimationTicks(synced) + 5;

                }
            }
        }

        // Timed sounds keyed to ticks since the clip began: the block sound 2 ticks into a dodge,
        // a second slam sound 7 ticks into a slam, and the run sound every 31 ticks of a "run"
        // clip.
        if (!m_9236_().m_5776_() && this.currentAnimStartTick > -1) {
            int elapsed = this.f_19797_ - this.currentAnimStartTick;
            String anim = this.animationprocedure;
            if ("dodge".equals(anim) && elapsed == 2) {
                m_5496_(GASTONBALL_BLOCK, 1.5f, 1.2f);
            } else if ("slam".equals(anim) && elapsed == 7) {
                m_5496_(GASTONBALL_SLAM, 1.0f, 0.9f);
            } else if ("run".equals(anim) && elapsed > 0 && (elapsed % 31 == 0)) {
                m_5496_(GASTONBALL_RUN, 1.0f, 1.0f);
            }
        }

        if (this.animationLocked) {
            this.animationLockTicks--;
            if (this.animationLockTicks <= 0) {
                this.animationLocked = false;
            }
        }

        if (this.isMeleeAttacking && !m_9236_().m_5776_()) {
            if (this.currentAnimStartTick > -1 && (this.f_19797_ - this.currentAnimStartTick) > 22) {
                this.isMeleeAttacking = false;
            }
        }

        // Server cleanup of a full-body clip 10 ticks past its estimate, clearing the synced name
        // too, so a lost finish signal cannot leave the channel busy.
        if (!this.m_9236_().m_5776_() && !this.animationprocedure.equals("empty") && this.currentAnimStartTick > -1) {
            int animDuration = getEstimatedAnimationTicks(this.animationprocedure);
            if (this.f_19797_ - this.currentAnimStartTick > animDuration + 10) {

                this.animationprocedure = "empty";
                this.prevAnim = "empty";
                this.f_19804_.m_135381_(ANIMATION, "empty");
            }
        }

        // Same cleanup for punches after 30 ticks. A start tick of 0 does not count here because
        // the test is strictly greater than 0.
        if (!this.m_9236_().m_5776_() && !this.punchAnimation.equals("empty") && this.punchAnimStartTick > 0) {
            if (this.f_19797_ - this.punchAnimStartTick > 30) {
                this.punchAnimation = "empty";
                this.prevPunchAnim = "empty";
                this.punchAnimStartTick = -1;
                this.f_19804_.m_135381_(ANIMATION, "empty");
            }
        }

        // Within the first 5 ticks, it sends every player in the level a stop for all ambient and
        // all music sounds, then plays the spawn sound once.
        if (!m_9236_().m_5776_() && !spawnIntroPlayed && this.f_19797_ <= 5) {
            spawnIntroPlayed = true;

            for (Player p : m_9236_().m_6907_()) {
                if (p instanceof ServerPlayer sp) {
                    sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null, SoundSource.AMBIENT));
                    sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null, SoundSource.MUSIC));
                }
            }
            m_5496_(GASTONBALL_SPAWN, 1.0f, 1.0f);
        }

        // Every 2 ticks while the boss music plays, it stops the music category for players who
        // have it enabled. The boss track plays in the records category, so only vanilla music is
        // silenced.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && bossMusicPlaying && this.f_19797_ % 2 == 0) {

            for (Player p : m_9236_().m_6907_()) {
                if (p instanceof ServerPlayer sp && sp.m_9236_() == this.m_9236_()) {
                    if (isPlayerMusicEnabled(sp)) {
                        sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null,
                                SoundSource.MUSIC));
                    }
                }
            }
        }

        // Tracks per-player music toggles by comparing this tick's set of opted-out players with
        // last tick's.
        if (!m_9236_().m_5776_() && !deathAnimationStarted) {

            Set<UUID> currentlyDisabled = new HashSet<>();
            for (Player p : m_9236_().m_6907_()) {
                if (p instanceof ServerPlayer sp && sp.m_9236_() == this.m_9236_()) {
                    if (!isPlayerMusicEnabled(sp)) {
                        currentlyDisabled.add(sp.m_20148_());
                    }
                }
            }

            // Only the first player who re-enabled music is handled per tick
            for (UUID uuid : playersMusicDisabledLastTick) {
                // A player who has just turned music back on gets music stopped and the boss track
                // restarted at the boss's position when it is playing; otherwise the replay timer
                // is rewound so the next check starts it. The inner and outer breaks limit this to
                // one such player per tick.
                if (!currentlyDisabled.contains(uuid)) {
                    for (Player p : m_9236_().m_6907_()) {
                        if (p instanceof ServerPlayer sp && sp.m_20148_().equals(uuid) && sp.m_9236_() == this.m_9236_()) {

                            sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null,
                                    SoundSource.MUSIC));

                            sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                    GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                            if (bossMusicPlaying) {

                                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                                        net.minecraft.core.Holder.m_205709_(GASTON_BOSSMUSIC), SoundSource.RECORDS,
                                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0f, 1.0f,
                                        this.f_19796_.m_188505_()));
                            } else {

                                lastMusicPlayTick = this.f_19797_ - MUSIC_REPLAY_COOLDOWN_TICKS;
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            // A player who has just opted out has the boss track stopped right away.
            for (UUID uuid : currentlyDisabled) {
                if (!playersMusicDisabledLastTick.contains(uuid)) {
                    for (Player p : m_9236_().m_6907_()) {
                        if (p instanceof ServerPlayer sp && sp.m_20148_().equals(uuid) && sp.m_9236_() == this.m_9236_()) {

                            sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                    GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                            break;
                        }
                    }
                }
            }

            playersMusicDisabledLastTick.clear();
            playersMusicDisabledLastTick.addAll(currentlyDisabled);
        }

        // Music control. Switching the gamerule back on rewinds the replay timer so music starts
        // immediately. With the rule on, the track is started or restarted once per
        // MUSIC_REPLAY_COOLDOWN_TICKS while any live, opted-in player is within 128 blocks (16384
        // squared), and stopped when none is.
        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            boolean musicEnabled = m_9236_().m_46469_().m_46207_(MotballModGameRules.GASTONBALLMUSIC);

            if (musicEnabled && !lastMusicGameruleState) {
                lastMusicPlayTick = this.f_19797_ - MUSIC_REPLAY_COOLDOWN_TICKS;
                bossMusicPlaying = false;
            }
            lastMusicGameruleState = musicEnabled;

            if (musicEnabled) {

                boolean anyEligiblePlayerInRange = false;
                for (Player p : m_9236_().m_6907_()) {
                    if (p instanceof ServerPlayer sp && sp.m_6084_() && sp.m_9236_() == this.m_9236_()) {
                        if (sp.m_20280_(this) < 16384.0 && isPlayerMusicEnabled(sp)) {
                            anyEligiblePlayerInRange = true;
                            break;
                        }
                    }
                }

                if (anyEligiblePlayerInRange) {

                    // Restart the boss music once the previous play has run its length
                    if (this.f_19797_ - lastMusicPlayTick >= MUSIC_REPLAY_COOLDOWN_TICKS) {

                        for (Player p : m_9236_().m_6907_()) {
                            if (p instanceof ServerPlayer sp && sp.m_9236_() == this.m_9236_()) {
                                if (isPlayerMusicEnabled(sp)) {
                                    sp.f_8906_.m_9829_(
                                            new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null,
                                                    SoundSource.MUSIC));
                                    sp.f_8906_
                                            .m_9829_(
                                                    new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                                            GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                                }
                            }
                        }

                        // Started as a level sound at the boss's position, so every nearby client
                        // hears it; opted-out players have it stopped right after.
                        m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                GASTON_BOSSMUSIC, SoundSource.RECORDS, 1.0f, 1.0f);

                        lastMusicPlayTick = this.f_19797_;
                        bossMusicPlaying = true;

                        for (Player p : m_9236_().m_6907_()) {
                            if (p instanceof ServerPlayer sp && sp.m_9236_() == this.m_9236_()) {
                                if (!isPlayerMusicEnabled(sp)) {

                                    sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                            GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                                }
                            }
                        }
                    }
                } else {

                    if (bossMusicPlaying) {
                        for (Player p : m_9236_().m_6907_()) {
                            if (p instanceof ServerPlayer sp && sp.m_9236_() == this.m_9236_()) {
                                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                        GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                            }
                        }
                        bossMusicPlaying = false;
                    }
                }
            } else {

                if (bossMusicPlaying) {
                    for (Player p : m_9236_().m_6907_()) {
                        if (p instanceof ServerPlayer sp && sp.m_9236_() == this.m_9236_()) {
                            sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                    GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                        }
                    }
                    bossMusicPlaying = false;
                }
            }
        }

        // Once dying, it counts 40 ticks to removal and skips everything below, including AI,
        // slams and the boss bar update.
        if (deathAnimationStarted) {
            deathTicks++;
            if (deathTicks >= 40) {

                this.m_142687_(RemovalReason.KILLED);
            }
            return;
        }

        checkEnrage();

        if (enrageInvulnerableTicks > 0) {
            enrageInvulnerableTicks--;
            if (enrageInvulnerableTicks <= 0) {
                isEnrageInvulnerable = false;
            }
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            updateTaunt();
        }

        // checkMinionsDead runs first. If it ends the phase, the other four calls see
        // minionsSummoned false and return at once.
        if (minionsSummoned) {
            checkMinionsDead();
            teleportStrayMinions();
            commandMinionsToFollow();
            redirectMobAttacksToMinions();
            updateMinionBarrierPhasing();
        }

        if (attackCooldown > 0)
            attackCooldown--;
        if (groundSlamCooldown > 0)
            groundSlamCooldown--;
        if (lanucherCooldown > 0)
            lanucherCooldown--;
        if (minionPhaseCooldown > 0)
            minionPhaseCooldown--;
        if (postEnrageCooldown > 0)
            postEnrageCooldown--;
        if (gapJumpCooldown > 0)
            gapJumpCooldown--;
        // The end of recovery is the point that lets damage through again after the minion phase.
        if (postMinionRecoveryTicks > 0) {
            postMinionRecoveryTicks--;
            if (postMinionRecoveryTicks <= 0) {
                bossInvulnerable = false;
            }
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            if (this.lanucherPriorityTarget != null && !this.lanucherPriorityTarget.m_6084_()) {
                clearLanucherTarget();
            }
            if (this.priorityTargetTicks > 0) {
                this.priorityTargetTicks--;
            }
            if (this.endermanTriggerCooldown > 0) {
                this.endermanTriggerCooldown--;
            } else {
                passivelyTriggerEndermen();
            }
        }

        // Cheese check every 60 ticks, or 120 after a slam. The countdown is lowered in the same
        // tick it is set, hence the exact intervals.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.cheeseDetectionCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_() && isTargetCheesing(target)) {
                performAntiCheeseSlam(target);
                this.cheeseDetectionCooldown = 120;
            } else {
                this.cheeseDetectionCooldown = CHEESE_DETECTION_INTERVAL;
            }
        }
        if (this.cheeseDetectionCooldown > 0) {
            this.cheeseDetectionCooldown--;
        }

        // House check every 40 ticks outside the minion phase, or 200 after a house slam.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && !minionsSummoned && this.houseCheckCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_() && target instanceof Player && isTargetInHouse(target)) {
                performHouseSlam(target);
                this.houseCheckCooldown = 200;
            } else {
                houseCheckCooldown = HOUSE_CHECK_INTERVAL;
            }
        }
        if (this.houseCheckCooldown > 0) {
            this.houseCheckCooldown--;
        }

        // Two-block hole scan every 30 ticks, within 16 blocks. Only the first matching player is
        // yanked, and the next scan waits 90 ticks.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.holeCheckCooldown <= 0) {
            AABB holeSearchBox = this.m_20191_().m_82400_(16.0);
            holeCheckCooldown = HOLE_CHECK_INTERVAL;
            for (Player player : m_9236_().m_45976_(Player.class, holeSearchBox)) {
                if (player == null || !player.m_6084_())
                    continue;

                if (isPlayerInTwoBlockHole(player)) {
                    yankPlayerFromHole(player);
                    this.holeCheckCooldown = 90;
                    break;
                }
            }
        }
        if (this.holeCheckCooldown > 0) {
            this.holeCheckCooldown--;
        }

        // Deep-hole scan every 40 ticks within 50 blocks. One match triggers performDigDownSlam
        // and a 160-tick wait.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.deepHoleCheckCooldown <= 0) {
            AABB deepHoleSearchBox = this.m_20191_().m_82400_(DEEP_HOLE_DETECT_RANGE);
            deepHoleCheckCooldown = DEEP_HOLE_CHECK_INTERVAL;
            for (Player player : m_9236_().m_45976_(Player.class, deepHoleSearchBox)) {
                if (player == null || !player.m_6084_())
                    continue;

                if (isPlayerInDeepHole(player)) {
                    performDigDownSlam();
                    this.deepHoleCheckCooldown = 160;
                    break;
                }
            }
        }
        if (this.deepHoleCheckCooldown > 0) {
            this.deepHoleCheckCooldown--;
        }

        // Read once here. Later steps in this tick use this value even if an earlier step
        // retargets the boss.
        LivingEntity target = this.m_5448_();

        // While the lanucher target lives, the boss is locked onto it. Every 40 ticks, each other
        // non-minion mob within 12 blocks of it has a 30% chance to turn on the boss.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.lanucherPriorityTarget != null) {
            if (!this.lanucherPriorityTarget.m_6084_()) {
                clearLanucherTarget();
            } else {

                this.m_6710_(this.lanucherPriorityTarget);
                this.faceTargetInstant(this.lanucherPriorityTarget);

                if (this.f_19797_ % 40 == 0) {
                    AABB aggroBox = this.lanucherPriorityTarget.m_20191_().m_82400_(12.0);
                    for (Mob other : m_9236_().m_45976_(Mob.class, aggroBox)) {
                        if (other != this && other != this.lanucherPriorityTarget && !this.isProtectedMinion(other)
                                && other.m_6084_()) {

                            if (this.f_19796_.m_188501_() < 0.3f) {

                                other.m_6710_(this);
                            }
                        }
                    }
                }
            }
        }

        if (this.jumpSlamCooldown > 0) {
            this.jumpSlamCooldown--;
        }

        // Jump-slam trigger: on the ground, with the target at least 1 block higher or lower and 4
        // to 18 blocks away. It fires only when walking is ruled out by an unreachable or
        // void-crossing path, and then with a 1.5% chance per tick, so about once per 67
        // qualifying ticks.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && !minionsSummoned && !isJumpSlamming && !isJumping
                && !isEscapeJumping && jumpSlamCooldown <= 0 && tauntActiveTicks <= 0) {
            if (this.m_20096_() && target != null && target.m_6084_()) {
                double dist = this.m_20270_(target);
                double heightDiff = Math.abs(target.m_20186_() - this.m_20186_());

                if (heightDiff >= 1.0) {

                    net.minecraft.world.level.pathfinder.Path path = this.m_21573_().m_26570_();
                    boolean canReach = path != null && path.m_77403_();

                    boolean pathLeadsToVoid = false;
                    if (path != null) {
                        int nodesToCheck = Math.min(path.m_77398_(), 5);
                        for (int i = 0; i < nodesToCheck; i++) {
                            net.minecraft.world.level.pathfinder.Node node = path.m_77375_(i);
                            if (!hasSafeGroundBelow(new Vec3(node.f_77271_ + 0.5, node.f_77272_, node.f_77273_ + 0.5), 4)) {
                                pathLeadsToVoid = true;
                                break;
                            }
                        }
                    }

                    boolean safeToWalk = canReach && !pathLeadsToVoid;

                    if (!safeToWalk && dist > 4.0 && dist < 18.0) {
                        if (this.f_19796_.m_188501_() < 0.015f) {
                            triggerJumpSlam(target);
                        }
                    }
                }
            }
        }

        // Jump-slam phases, stepped once per tick with gravity off throughout the airborne part.
        if (isJumpSlamming) {
            jumpSlamTicks++;

            if (jumpSlamPhase == 1) {
                // On the first tick the launch is 1.2 toward the target and 1.8 up. This clip call
                // falls inside the 5-tick repeat guard of the one triggerJumpSlam just made, so
                // the clip is not restarted.
                if (jumpSlamTicks == 1) {
                    LivingEntity slamTarget = m_5448_();
                    Vec3 dir = slamTarget != null ? slamTarget.m_20182_().m_82546_(m_20182_()).m_82541_() : m_20154_();
                    m_20334_(dir.f_82479_ * 1.2, 1.8, dir.f_82481_ * 1.2);
                    this.m_20242_(true);
                    triggerAnimationEvent("Jumpslamstart");
                    m_5496_(GASTONBALL_JUMPSLAM_START, 2f, 1f);
                }

                // Rising uses a fixed 0.05 per-tick fall; after 20 ticks the boss moves to phase
                // 2.
                this.m_20242_(true);
                m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ - 0.05, m_20184_().f_82481_);

                if (jumpSlamTicks >= 20) {
                    jumpSlamPhase = 2;
                    jumpSlamTicks = 0;
                    triggerAnimationEvent("jumpslammidloop");
                    m_5496_(GASTONBALL_JUMPSLAM_MID, 2f, 1f);
                }

            } else if (jumpSlamPhase == 2) {
                // Phase 2 adds 0.08 per tick of fall until the upward speed drops to 0.1 or 25
                // ticks pass. It then dives straight down at 3.5 per tick and marks the velocity
                // for resending.
                if (m_20184_().f_82480_ <= 0.1 || jumpSlamTicks >= 25) {
                    jumpSlamPhase = 3;
                    jumpSlamTicks = 0;
                    triggerAnimationEvent("jumpslamfalling");
                    this.m_20242_(true);
                    m_20334_(0, -3.5, 0);
                    this.f_19812_ = true;
                } else {
                    this.m_20242_(true);
                    m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ - 0.08, m_20184_().f_82481_);
                }

            } else if (jumpSlamPhase == 3) {
                if (jumpSlamTicks == 5) {
                    triggerAnimationEvent("jumpslamfallingmidloop");
                }

                this.m_20242_(true);
                m_20334_(0, -3.5, 0);
                this.f_19812_ = true;

                if (m_20096_()) {
                    jumpSlamPhase = 4;
                    jumpSlamTicks = 0;
                    this.m_20242_(false);
                    m_20334_(0, 0, 0);

                    // If this landing reaches the threshold, summonMinions ends the jump slam
                    // here, so phase 4 never runs, though the impact below still happens this
                    // tick.
                    if (!minionsSummoned) {
                        slamCounter++;
                    }

                    LivingEntity currentTarget = m_5448_();
                    int slamThreshold = (currentTarget instanceof Player) ? SLAMS_BEFORE_MINIONS_PLAYER : SLAMS_BEFORE_MINIONS_NONPLAYER;
                    if (slamCounter >= slamThreshold && !minionsSummoned) {
                        summonMinions();
                    }

                    triggerAnimationEvent("jumpslamfinalslam");
                    m_5496_(GASTONBALL_JUMPSLAM_END, 3f, 1f);

                    if (!m_9236_().m_5776_()) {
                        // A player blocking with a shield within 10 blocks switches the explosions
                        // to the no-block interaction, so no terrain is destroyed.
                        boolean anyPlayerBlocking = false;
                        AABB preCheckZone = this.m_20191_().m_82400_(10.0);

                        for (LivingEntity preCheck : m_9236_().m_45976_(LivingEntity.class, preCheckZone)) {
                            if (preCheck instanceof Player p && p.m_6117_() && p.m_21211_().m_41720_() instanceof ShieldItem) {
                                anyPlayerBlocking = true;
                                break;
                            }
                        }

                        // Blocks are not destroyed while a player is shielding nearby
                        net.minecraft.world.level.Level.ExplosionInteraction explosionType = anyPlayerBlocking
                                ? net.minecraft.world.level.Level.ExplosionInteraction.NONE
                                : net.minecraft.world.level.Level.ExplosionInteraction.TNT;

                        // Seven power-1 explosions in all: one at the centre and six on a 0.1
                        // ring.
                        m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0f, false, explosionType);

                        for (int i = 0; i < 6; i++) {
                            double angle = (Math.PI / 3.0) * i;
                            double offsetX = Math.cos(angle) * 0.1;
                            double offsetZ = Math.sin(angle) * 0.1;
                            m_9236_().m_255391_(this, this.m_20185_() + offsetX, this.m_20186_(),
                                    this.m_20189_() + offsetZ, 1.0f, false, explosionType);
                        }

                        AABB impactZone = this.m_20191_().m_82400_(10.0);
                        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, impactZone)) {
                            if (e == this || !e.m_6084_())
                                continue;
                            if (isProtectedMinion(e instanceof Mob ? (Mob) e : null))
                                continue;

                            double dist = e.m_20270_(this);
                            float finalDamage = 0.0f;
                            double kbStrength = 0.0;
                            double kbY = 0.0;
                            boolean shieldBlocked = false;

                            if (e instanceof Player player) {
                                if (player.m_6117_() && player.m_21211_().m_41720_() instanceof ShieldItem) {
                                    shieldBlocked = true;

                                    // A shielding player loses the shield for 24 ticks when the
                                    // boss is enraged, 100 otherwise, and takes 11% of the normal
                                    // hit.
                                    int shieldCd = isEnraged ? 24 : 100;
                                    breakPlayerShield(player, shieldCd);
                                }
                            }

                            if (!shieldBlocked) {
                                // Knockback falls off in three bands: within 3 blocks 4.6 out and
                                // 3.0 up, within 6 blocks 2.5 and 1.2, within 10 blocks 1.1 and
                                // 0.6.
                                if (dist <= 3.0) {
                                    kbStrength = 4.6;
                                    kbY = 3.0;
                                } else if (dist <= 6.0) {
                                    kbStrength = 2.5;
                                    kbY = 1.2;
                                } else if (dist <= 10.0) {
                                    kbStrength = 1.1;
                                    kbY = 0.6;
                                }
                            }

                            if (e instanceof Player) {

                                // Scales with the player's current health: at 20 health the hit is
                                // 122, or 13.42 behind a shield; the floor of 10.3 applies below
                                // about 1.7 health.
                                float baseDmg = Math.max(10.3f, e.m_21223_() * 6.1f);
                                finalDamage = shieldBlocked ? (baseDmg * 0.11f) : baseDmg;
                            } else {

                                float healthScaledPortion = e.m_21233_() * 0.02f;
                                if (isEnraged) {
                                    healthScaledPortion *= 1.8f;
                                }

                                float scaledDamage = 16.0f + healthScaledPortion;

                                if (e.m_21023_(MobEffects.f_19606_)) {
                                    int resistanceLevel = e.m_21124_(MobEffects.f_19606_).m_19564_() + 1;
                                    scaledDamage *= 1.0f + (resistanceLevel * 1.2f);
                                }

                                // Non-players take at least 150 and at most 230, so a 100-health
                                // mob's 18 is raised to 150.
                                finalDamage = Math.max(150.0f, Math.min(scaledDamage, 230.0f));
                            }

                            if (finalDamage > 0.0f) {
                                e.m_6469_(m_9236_().m_269111_().m_269333_(this), finalDamage);

                                if (shieldBlocked) {
                                    e.m_20334_(0, 0, 0);
                                    e.f_19864_ = true;
                                } else if (kbStrength > 0) {
                                    Vec3 knockback = e.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                                    e.m_20334_(knockback.f_82479_ * kbStrength, kbY, knockback.f_82481_ * kbStrength);
                                    e.f_19864_ = true;
                                }
                            }
                        }
                    }
                }

            } else if (jumpSlamPhase == 4) {
                // Phase 4 pins the boss in place for 20 ticks, then clears the state and the
                // synced clip name.
                this.m_20334_(0, 0, 0);

                if (jumpSlamTicks >= 20) {
                    isJumpSlamming = false;
                    jumpSlamPhase = 0;
                    this.animationprocedure = "empty";
                    this.prevAnim = "empty";
                    if (!m_9236_().m_5776_()) {
                        this.f_19804_.m_135381_(ANIMATION, "empty");
                    }
                }
            }
        }

        // A gap jump in progress is closed out if death begins mid-air.
        if (!m_9236_().m_5776_() && isGapJumping) {
            if (deathAnimationStarted) {
                endGapJump();
            } else {
                updateGapJump();
            }
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted && tauntActiveTicks <= 0
                && !"spawnintro".equals(animationprocedure)) {

            // A climb is dropped when it is no longer valid or has run past 47 ticks.
            if (climbTicks > 0) {
                LivingEntity climbTarget = m_5448_();
                boolean validClimb = (climbTarget != null) && climbTarget.m_6084_() && !isJumpSlamming && !isJumping
                        && !isEscapeJumping && !isGapJumping && !m_20096_() && shouldAttemptClimb(climbTarget);
                if (!validClimb || climbTicks > 47) {
                    resetClimbState();
                }
            }
            updateMovement(target);
        }

        // Faces the preferred target each tick, and every 40 ticks switches the actual target to
        // it.
        if (!m_9236_().m_5776_() && target != null && target.m_6084_() && !deathAnimationStarted) {
            LivingEntity smartTarget = getPriorityTarget();
            if (smartTarget != null && smartTarget.m_6084_()) {
                faceTargetSmooth(smartTarget);
                if (f_19797_ % 40 == 0 && m_5448_() != smartTarget) {
                    m_6710_(smartTarget);
                }
            } else {
                faceTargetSmooth(target);
            }
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted && target != null && target.m_6084_()
                && antiFlyJumpCooldown <= 0 && !isJumping && !isEscapeJumping && !isJumpSlamming && tauntActiveTicks <= 0) {
            // The target counts as flying when it is off the ground or the player's fall-flying
            // check passes. The hop needs it over 2 blocks higher, the boss grounded and the
            // distance under 12.
            boolean targetIsFlying = !target.m_20096_()
                    || (target instanceof Player player && player
                    .m_21255_());
            double heightDiff = target.m_20186_() - m_20186_();
            if (targetIsFlying && heightDiff > 2.0 && m_20096_()
                    && m_20280_(target) < (12.0 * 12.0)) {
                Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
                triggerAntiFlyJump(target, toTarget, baseSpeed);
            }
        }
        if (antiFlyJumpCooldown > 0)
            antiFlyJumpCooldown--;

        // Plays the run sound only on the tick sprinting begins.
        if ((m_20142_() || forceSprintAnimation) && !wasSprinting && !m_9236_().m_5776_()) {
            m_5496_(GASTONBALL_RUN, 1.0f, 1.0f);
        }
        wasSprinting = m_20142_() || forceSprintAnimation;

        // Lanucher trigger, at most once per 40 ticks and never during the minion cooldown or
        // while a lanucher target lives. It needs a player within 500 blocks, then gathers
        // non-minion mobs within 2 blocks of the boss that target a player.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && lanucherCooldown <= 0 && minionPhaseCooldown <= 0
                && (lanucherPriorityTarget == null || !lanucherPriorityTarget.m_6084_())) {

            Player referencePlayer = m_9236_().m_45930_(this, 500.0);
            if (referencePlayer != null && referencePlayer.m_6084_()) {
                AABB mobSearchBox = m_20191_().m_82400_(2.0);
                List<Mob> validMobs = m_9236_().m_45976_(Mob.class, mobSearchBox);
                List<Mob> filtered = new ArrayList<>();

                for (int i = 0; i < validMobs.size(); i++) {
                    Mob m = validMobs.get(i);
                    if (m != this && !isProtectedMinion(m) && m.m_6084_()) {
                        if (m.m_5448_() != null && m.m_5448_() instanceof Player) {
                            filtered.add(m);
                        }
                    }
                }

                if (!filtered.isEmpty()) {
                    startLanucher(referencePlayer, filtered);
                    lanucherCooldown = LANUCHER_COOLDOWN;
                }
            }
        }

        // When the targeted mob has died, the boss goes back to the entity in f_20888_.
        if (!m_9236_().m_5776_() && target instanceof Mob && !target.m_6084_() && this.f_20888_ != null) {
            m_6710_(this.f_20888_);
        }

        // Wall check every 20 ticks for a grounded target on roughly the same level. A climb that
        // has lost its side support is cancelled here.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && wallCheckCooldown <= 0) {
            LivingEntity groundTarget = this.m_5448_();

            if (groundTarget != null && groundTarget.m_6084_() && groundTarget.m_20096_()
                    && Math.abs(groundTarget.m_20186_() - this.m_20186_()) <= 2.0) {

                if (isWallBlockingPath(groundTarget)) {
                    handleWallObstacle(groundTarget);
                } else if (climbTicks > 0 && !hasClimbableSupport()) {
                    resetClimbState();
                }
            } else if (climbTicks > 0 && !hasClimbableSupport()) {
                resetClimbState();
            }

            wallCheckCooldown = WALL_CHECK_INTERVAL;
        }
        if (wallCheckCooldown > 0)
            wallCheckCooldown--;

        // Fires on the tick the jump count reaches six. The slam resets the count, so it does not
        // repeat on the next tick.
        if (!m_9236_().m_5776_() && !deathAnimationStarted && consecutiveJumpCount >= MAX_CONSECUTIVE_JUMPS) {
            performUltimateBedrockSlam();
        }

        // Landing evaluation. A jump helped if the boss ended more than 1 block closer to the
        // target or moved more than 2 blocks from where it started. Three unhelpful landings in a
        // row against a player, with the ground-slam cooldown spent, trigger
        // performGroundBreakingSlam.
        if (!m_9236_().m_5776_() && justLanded && m_20096_()
                && !isJumping && !isEscapeJumping) {
            if (jumpTicks > 0 || consecutiveJumpCount > 0 || climbTicks > 0) {
                if (target != null && target.m_6084_()) {
                    double distBefore = preJumpPos.m_82554_(target.m_20182_());
                    double distAfter = m_20182_().m_82554_(target.m_20182_());
                    boolean jumpHelped = (distAfter < distBefore - 1.0) || (m_20182_().m_82554_(preJumpPos) > 2.0);
                    failedJumpStuckCount = jumpHelped ? 0 : failedJumpStuckCount + 1;
                }

                if (failedJumpStuckCount >= 3 && groundSlamCooldown <= 0) {
                    if (target instanceof Player) {
                        performGroundBreakingSlam();
                        groundSlamCooldown = 200;
                    }
                }
            }
            resetJumpCounter();
            justLanded = false;
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {

            // Counts ticks with a live target. The counter is reset only by a damaging punch or an
            // escape slam.
            if (target != null && target.m_6084_()) {
                noHitTicks++;
            }

            if (isEscapeJumping) {
                updateEscapeJump();
            }

            if (target != null && target.m_6084_() && !isEscapeJumping && !isJumping) {
                Vec3 current = m_20182_();
                double movement = current.m_82557_(lastPos);
                // Stuck means the boss moved less than 0.02 blocks since the last check, is not
                // rising or falling, is more than 5.5 blocks from the target and has no clip
                // running. Any motion clears the stuck count and the failed escape attempts.
                boolean isMoving = movement > MIN_MOVEMENT_THRESHOLD || Math.abs(m_20184_().f_82480_) > 0.01;
                boolean outOfCombatRange = target.m_20280_(this) > (5.5 * 5.5);
                boolean animationIdle = this.animationprocedure.equals("empty") && this.punchAnimation.equals("empty");

                if (!isMoving && outOfCombatRange && animationIdle) {
                    stuckWithTargetTicks++;
                } else {
                    stuckWithTargetTicks = 0;
                    if (isMoving && escapeJumpAttempts > 0) {
                        escapeJumpAttempts = 0;
                    }
                }

                // After 80 stuck ticks and 80 ticks without a hit, it escape-jumps at 1.3 times
                // base speed until MAX_ESCAPE_JUMPS failures, then slams.
                if (stuckWithTargetTicks >= 80 && noHitTicks >= NO_HIT_THRESHOLD) {
                    Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
                    if (escapeJumpAttempts < MAX_ESCAPE_JUMPS) {
                        triggerEscapeJump(target, toTarget, baseSpeed * 1.3);
                    } else {
                        performEscapeSlam();
                    }
                }
                lastPos = current;
            } else if (target == null) {

                Vec3 current = m_20182_();
                stuckTicks = current.m_82557_(lastPos) < MIN_MOVEMENT_THRESHOLD ? stuckTicks + 1 : 0;
                lastPos = current;
            }
        }

        if (!m_9236_().m_5776_()) {
            // The bar's progress is half health ratio and half absorption ratio: 512 health and
            // 1550 absorption give 0.25 + 0.25 = 0.5.
            float maxHealth = BASE_MAX_HEALTH;
            float absorptionRatio = Math.min(1.0f, this.m_6103_() / MAX_ABSORPTION_DISPLAY);
            float healthRatio = Math.min(1.0f, super.m_21223_() / maxHealth);

            float rawProgress = (healthRatio * 0.5f) + (absorptionRatio * 0.5f);
            bossEvent.m_142711_(Math.max(0f, Math.min(1f, rawProgress)));

            // The title shows health plus absorption, truncated: 900.4 + 1200 reads "2100 hp", red
            // when enraged.
            int totalHp = (int) (super.m_21223_() + this.m_6103_());
            net.minecraft.ChatFormatting hpColor = isEnraged ? net.minecraft.ChatFormatting.RED : net.minecraft.ChatFormatting.WHITE;
            net.minecraft.network.chat.Component totalText = net.minecraft.network.chat.Component.m_237113_(totalHp + " hp").m_130940_(hpColor);
            bossEvent.m_6456_(net.minecraft.network.chat.Component.m_237113_("Gastonball: ").m_7220_(totalText));
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            checkNearbyPlayerDeaths();
        }
    }

    /**
     * Melee hit. It refuses non-living targets, a running cooldown, a taunt, the recovery pause
     * and protected minions. Otherwise it faces the target and plays a random left or right punch.
     * It returns true even when the damage is rejected, so the caller cannot tell the two apart.
     */
    @Override
	public boolean m_7327_(Entity entity) {
        if (!(entity instanceof LivingEntity target)) return false;
        if (attackCooldown > 0) return false;
        if (tauntActiveTicks > 0) return false;
        // No punches during post-minion recovery.
        if (postMinionRecoveryTicks > 0) return false;
        if (entity instanceof Mob && isProtectedMinion((Mob) entity)) return false;
        faceTargetInstant(target);
        resetClimbState();
        String punchAnim = this.f_19796_.m_188499_() ? "punchright" : "punchleft";
        this.triggerAnimationEvent(punchAnim);
        this.m_5496_(GASTONBALL_PUNCH, 2.2F, 1.0F);
        this.isMeleeAttacking = true;

        float finalDamage;
        if (target instanceof Player) {
            finalDamage = PLAYER_MELEE_DAMAGE; // much lower damage vs players
        } else {
            // For example, a 300-health target takes 16 + 6 = 22, or 16 + 10.8 = 26.8 when
            // enraged. Resistance level two multiplies the 22 by 3.4 to get 74.8, and the 210 cap
            // bounds the result.
            float healthScaledPortion = target.m_21233_() * NONPLAYER_HEALTH_SCALE;
            if (this.isEnraged) {
                healthScaledPortion *= NONPLAYER_ENRAGE_BONUS;
            }
            float baseDamage = NONPLAYER_BASE_DAMAGE + healthScaledPortion;
            // Punch beats resistance: each resistance level multiplies the punch by +120%.
            if (target.m_21023_(MobEffects.f_19606_)) {
                int resistanceLevel = target.m_21124_(MobEffects.f_19606_).m_19564_() + 1;
                float resistanceMultiplier = 1.0F + resistanceLevel * 1.2F;
                baseDamage *= resistanceMultiplier;
            }
            finalDamage = Math.min(baseDamage, MAX_NONPLAYER_DAMAGE_CAP);
        }
        boolean wasHurt = target.m_6469_(this.m_9236_().m_269111_().m_269333_(this), finalDamage);
        // Player killed by the punch
        if (wasHurt && target instanceof Player && !target.m_6084_() && !this.m_9236_().m_5776_()) {
            triggerPlayerKillBehavior();
            return true;
        }
        // A damaging hit that leaves the target alive resets the no-hit count and keeps the target
        // preferred for 120 ticks.
        if (!this.m_9236_().m_5776_() && wasHurt && target.m_6084_()) {
            this.noHitTicks = 0;
            // Keep the hit target hunted
            this.priorityTarget = target;
            this.priorityTargetTicks = PRIORITY_TARGET_DURATION;
            this.resetJumpCounter();
        }
        this.attackCooldown = this.minionsSummoned && target instanceof Player ? 100 : (isEnraged ? 10 : 20);
        this.postEnrageCooldown = Math.max(0, this.postEnrageCooldown - 5);
        this.punchCounter++;
        // After seven punches a slam follows when shouldPrioritizeSlam agrees, and otherwise with
        // an 85% chance; either way the counter resets.
        if (this.punchCounter >= PUNCHES_BEFORE_SLAM && !this.m_9236_().m_5776_() && (shouldPrioritizeSlam() || this.f_19796_.m_188501_() < 0.85F)) {
            this.m_5448_();
            this.triggerAnimationEvent("slam");
            this.performSlam();
            this.punchCounter = 0;
        }
        return true;
    }

    /**
     * Death handling: absorption is zeroed and any taunt or enrage shield dropped. The death clip
     * starts once, with gravity off so the body holds its place. The boss music is stopped for
     * every player on five categories, and the killer is granted the advancement before the
     * inherited death runs.
     */
    @Override
	public void m_6667_(DamageSource source) {
        this.m_7911_(0.0F);
        this.isEnrageInvulnerable = false;
        // Death cancels the taunt
        this.tauntActiveTicks = 0;
        if (!this.deathAnimationStarted) {
            this.triggerAnimationEvent("death");
            this.deathAnimationStarted = true;
            this.m_20334_(0.0, 0.0, 0.0);
            this.m_20242_(true);
            this.m_5496_(GASTONBALL_DEATH, 1.0F, 1.0F);
        }
        // Stop boss music for all players when Gastonball dies
        if (!this.m_9236_().m_5776_()) {
            for (Player p : this.m_9236_().m_6907_()) {
                if (p instanceof ServerPlayer sp) {
                    sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MUSIC));
                    sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
                    sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.HOSTILE));
                    sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.AMBIENT));
                    sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MASTER));
                }
            }
        }
        
        // Grant achievement to killer
        if (!this.m_9236_().m_5776_()) {
            // The killer is the player behind the damage, or else the entity in f_20888_.
            Player killer = source.m_7639_() instanceof Player ? (Player) source.m_7639_() : this.f_20888_;
            if (killer instanceof ServerPlayer serverPlayer) {
                try {
                    System.out.println("[GASTONBALL] Granting achievement to: " + serverPlayer.m_7755_().getString());
                    Advancement advancement = serverPlayer.m_20194_().m_129889_().m_136041_(
                        new ResourceLocation("motball", "rulerofsomething")
                    );
                    if (advancement != null) {
                        AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
                        if (!progress.m_8193_()) {
                            // Awards each criterion still listed as remaining, which completes the
                            // advancement; one already done is left alone.
                            for (String criterion : progress.m_8219_()) {
                                serverPlayer.m_8960_().m_135988_(advancement, criterion);
                            }
                        }
                    }
                } catch (Exception e) {
                    System.err.println("[GASTONBALL] Exception: " + e.getMessage());
                }
            }
        }
        
        super.m_6667_(source);
    }

    /**
     * Healing below max health behaves as inherited. At full health it becomes absorption capped
     * at 3100, so 150 healing with 3000 absorption reaches 3100, and any gain plays a quiet
     * high-pitched hurt sound.
     */
    @Override
	public void m_5634_(float amount) {
        if (this.m_21224_()) return;
        
        float currentHealth = m_21223_();
        float maxHealth = m_21233_();
        float currentAbsorption = m_6103_();
        float maxAbsorption = 3100.0F;
        
        float healthRoom = maxHealth - currentHealth;
        if (healthRoom > 0) {
            super.m_5634_(amount);
        } else {
            // At full health, healing goes into absorption
            float newAbsorption = Math.min(currentAbsorption + amount, maxAbsorption);
            this.m_7911_(newAbsorption);
            // Play hurt sound when absorption gained
            if (!this.m_9236_().m_5776_() && newAbsorption > currentAbsorption) {
                this.m_5496_(GASTONBALL_HURT, 0.5F, 1.5F);
            }
        }
    }

    /**
     * Adds the player to the boss bar. An opted-in player arriving in the same level while no
     * music plays rewinds the replay timer, so the music check starts it on the next tick.
     */
    @Override
	public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
        if (!this.deathAnimationStarted && !this.m_9236_().m_5776_() && player.m_9236_() == this.m_9236_() && !bossMusicPlaying && isPlayerMusicEnabled(player)) {
            this.lastMusicPlayTick = this.f_19797_ - MUSIC_REPLAY_COOLDOWN_TICKS;
        }
    }

    /**
     * Removes the player from the boss bar and stops the boss track on both categories it may be
     * playing on.
     */
    @Override
	public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
        // Stop the music for a player who stops tracking the boss
        if (this.bossMusicPlaying) {
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MUSIC));
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
        }
    }

	/**
	 * Empty override, so calls with a strength and direction add no motion to the boss.
	 */
	public void m_147240_(double strength, double x, double z) {}

    /**
     * Empty override, so calls that add a motion vector leave the boss unmoved.
     */
    @Override
	public void m_5997_(double x, double y, double z) {}
}
