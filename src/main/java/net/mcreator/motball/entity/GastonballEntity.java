package net.mcreator.motball.entity;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GastonballEntity extends Monster implements GeoEntity {

    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135030_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean swinging;
    private boolean lastloop;
    private long lastSwing;
    public String animationprocedure = "empty";
    String prevAnim = "empty";

    public String punchAnimation = "empty";
    String prevPunchAnim = "empty";
    int punchAnimStartTick = -1;
    int clientPunchLockTicks = 0;

    private final ServerBossEvent bossEvent;
    private boolean deathAnimationStarted = false;
    private int deathTicks = 0;
    private boolean isEnraged = false;
    private boolean minionsSummoned = false;
    private boolean bossInvulnerable = false;
    private boolean bossMusicPlaying = false;
    private boolean spawnIntroPlayed = false;
    private boolean initialAbsorptionSet = false;
    private boolean isEnrageInvulnerable = false;
    private int enrageInvulnerableTicks = 0;
    private int groundSlamCooldown = 0;
    private int postMinionRecoveryTicks = 0;
    private static final int POST_MINION_RECOVERY_DURATION = 120;
    private boolean isMeleeAttacking = false;
    private boolean isTauntInvulnerable = false;
    private int tauntInvulnerableTicks = 0;
    private static final int TAUNT_INVULNERABLE_DURATION = 35;

    private boolean lastMusicGameruleState = true;

    private static final String PLAYER_MUSIC_KEY = "motball:gaston_music_enabled";
    private final Set<UUID> playersMusicDisabledLastTick = new HashSet<>();

    private static final float ENRAGE_HEALTH_THRESHOLD = 0.90F;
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
    private static final float SLAM_EXPLOSION_RADIUS = 2.3F;
    private static final int LANUCHER_COOLDOWN = 40;

    private static final int PUNCHES_BEFORE_SLAM = 7;

    private static final int SLAMS_BEFORE_MINIONS_PLAYER = 4;
    private static final int SLAMS_BEFORE_MINIONS_NONPLAYER = 6;
    private static final int MINIONS_PER_PHASE = 4;
    private static final int MAX_MINIONS_ALIVE = 5;
    private static final int MINION_PHASE_COOLDOWN_TICKS = 20 * 50;

    private static final double MINION_TELEPORT_OFFSET = 4.0;

    private static final float PLAYER_MELEE_DAMAGE = 5.0F;
    private static final float NONPLAYER_BASE_DAMAGE = 16.0F;
    private static final float NONPLAYER_HEALTH_SCALE = 0.02F;
    private static final float NONPLAYER_ENRAGE_BONUS = 1.8F;
    private static final float MAX_NONPLAYER_DAMAGE_CAP = 210.0F;
    private static final float PLAYER_SLAM_DAMAGE = 3.5F;
    private static final float BASE_MAX_HEALTH = 1024.0F;
    private static final float NONPLAYER_BASE_SLAM_DAMAGE = 80.0F;
    private static final float NONPLAYER_SLAM_HEALTH_SCALE = 0.05F;
    private static final float NONPLAYER_SLAM_ENRAGE_BONUS = 3.0F;
    private static final float MAX_NONPLAYER_SLAM_CAP = 300.0F;
    private static final float MAX_ABSORPTION_DISPLAY = 3100.0F;

    private static final float ABSORPTION_REGEN_PER_SECOND = 5.0F;

    private static final float ROTATION_SPEED = 370f;

    private static final int GAP_JUMP_COOLDOWN = 18;
    private static final double GAP_JUMP_MIN_HORIZONTAL = 3.0;
    private static final double GAP_JUMP_MAX_HORIZONTAL = 72.0;
    private static final double GAP_JUMP_MAX_UP = 50.0;
    private static final double GAP_JUMP_MAX_DOWN = 30.0;

    private static final int SAFE_FALL_DISTANCE = 50;

    private int attackCooldown = 0;
    private int postEnrageCooldown = 0;
    private int minionLockTicks = 0;
    private int minionPhaseCooldown = 0;
    private int lanucherCooldown = 0;
    private int punchCounter = 0;
    private int slamCounter = 0;
    private int stuckTicks = 0;
    private int noHitTicks = 0;
    private int escapeJumpAttempts = 0;
    private int escapeJumpEvalTicks = 0;
    private int consecutiveJumpCount = 0;
    private int failedJumpStuckCount = 0;
    private int cheeseDetectionCooldown = 0;
    private int houseCheckCooldown = 0;
    private int holeCheckCooldown = 0;
    private int deepHoleCheckCooldown = 0;
    private int wallCheckCooldown = 0;
    private int endermanTriggerCooldown = 0;
    private int antiFlyJumpCooldown = 0;
    private int lastMusicPlayTick = -MUSIC_REPLAY_COOLDOWN_TICKS;
    private int lastDeathCheckTick = -100;
    private int clientAnimLockTicks = 0;

    private boolean isJumpSlamming = false;
    private int jumpSlamPhase = 0;
    private int jumpSlamTicks = 0;
    private int jumpSlamCooldown = 0;
    private int normalJumpCounter = 0;

    private Vec3 lastPos = Vec3.f_82478_;
    private Vec3 lastAnimPos = Vec3.f_82478_;
    private Vec3 prevTickPos = Vec3.f_82478_;
    private Vec3 preJumpPos = Vec3.f_82478_;
    private Vec3 escapeJumpStartPos = Vec3.f_82478_;
    private boolean wasSprinting = false;
    private boolean isJumping = false;
    private boolean isEscapeJumping = false;
    private boolean justLanded = false;
    private boolean forceSprintAnimation = false;
    private int climbTicks = 0;
    private double climbStartY = 0;
    private int jumpTicks = 0;
    private int stuckWithTargetTicks = 0;
    private boolean isGapJumping = false;
    private int gapJumpTicks = 0;
    private int gapJumpCooldown = 0;
    private Vec3 gapJumpTarget = Vec3.f_82478_;
    private LivingEntity lanucherPriorityTarget = null;
    private LivingEntity priorityTarget = null;
    private int priorityTargetTicks = 0;

    private boolean animationLocked = false;
    private int animationLockTicks = 0;
    private int animationTriggerTick = -1;
    private int currentAnimStartTick = -1;
    private String pendingAnimation = null;
    private static final int ANIMATION_LOCK_DURATION = 5;
    private static final int ANIMATION_SYNC_TIMEOUT = 45;
    private static final byte ANIMATION_EVENT_ID = 124;

    private static final int FAILED_JUMPS_STUCK_THRESHOLD = 1;

    private static final int ANTI_FLY_JUMP_COOLDOWN = 20;
    private static final int MUSIC_REPLAY_COOLDOWN_TICKS = 4588;
    private static final int PRIORITY_TARGET_DURATION = 120;
    private static final int ENDERMAN_TRIGGER_INTERVAL = 180;
    private static final double ENDERMAN_TRIGGER_RANGE = 30.0;
    private static final int MAX_CLIMB_HEIGHT = 7;
    private static final int JUMP_DURATION_TICKS = 25;
    private static final double JUMP_VELOCITY = 0.86;
    private static final double JUMP_FORWARD_BOOST = 1.4;
    private static final int CHEESE_DETECTION_INTERVAL = 60;
    private static final int CHEESE_HEIGHT_THRESHOLD = 3;
    private static final int DEATH_CHECK_RADIUS = 130;
    private static final int DEATH_TRIGGER_COOLDOWN = 60;
    private static final int STUCK_WITH_TARGET_THRESHOLD = 140;
    private static final double MIN_MOVEMENT_THRESHOLD = 0.0004;
    private static final int NO_HIT_THRESHOLD = 80;
    private static final int MAX_ESCAPE_JUMPS = 6;
    private static final int ESCAPE_JUMP_DURATION = 30;
    private static final int WALL_CHECK_INTERVAL = 20;
    private static final int WALL_HEIGHT_THRESHOLD = 4;
    private static final double WALL_DETECT_RANGE = 6.0;
    private static final int MAX_CONSECUTIVE_JUMPS = 6;
    private static final int HOUSE_CHECK_INTERVAL = 40;
    private static final double HOUSE_DETECT_RANGE = 19.0;
    private static final int HOUSE_BREAK_RADIUS = 2;
    private static final double MINION_FOLLOW_SPEED = 1.1;
    private static final int HOLE_CHECK_INTERVAL = 30;
    private static final double HOLE_DETECT_RANGE = 500.0;
    private static final int DEEP_HOLE_CHECK_INTERVAL = 40;
    private static final int DEEP_HOLE_MIN_DEPTH = 3;
    private static final double DEEP_HOLE_DETECT_RANGE = 50.0;

    private static final int TAUNT_INITIAL_COOLDOWN_TICKS = 20 * 60;
    private static final int TAUNT_MIN_COOLDOWN_TICKS = 20 * 60;
    private static final int TAUNT_EXTRA_COOLDOWN_TICKS = 20 * 120;
    private static final int TAUNT_ACTIVE_DURATION_TICKS = 70;
    private static final int TAUNT_ROLL_INTERVAL_TICKS = 20;
    private static final float TAUNT_CHANCE_PER_ROLL = 0.04F;
    private static final float TAUNT_RANDOM_ENTITY_CHANCE = 0.35F;
    private static final double TAUNT_SEARCH_RANGE = 27.0;

    private double baseAttackSpeed = 1.1;
    private double enragedAttackSpeed = 0.6;
    private Goal meleeGoal;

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

    private int tauntCooldown = TAUNT_INITIAL_COOLDOWN_TICKS;
    private int tauntActiveTicks = 0;

    public GastonballEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(MotballModEntities.GASTONBALL.get(), world);
    }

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

        if (!m_9236_().m_5776_()) {
            f_19804_.m_135381_(ANIMATION, "spawnintro");
        }

        preJumpPos = m_20182_();
        escapeJumpStartPos = m_20182_();
        failedJumpStuckCount = 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "gastonbone");
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return (String) this.f_19804_.m_135370_(TEXTURE);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
        this.animationprocedure = animation;
        this.prevAnim = "empty";
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    private boolean isPlayerMusicEnabled(Player player) {
        if (!player.getPersistentData().m_128441_(PLAYER_MUSIC_KEY))
            return true;
        return player.getPersistentData().m_128471_(PLAYER_MUSIC_KEY);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.meleeGoal = new Goal() {
            @Override
            public boolean m_8036_() {
                LivingEntity target = GastonballEntity.this.m_5448_();
                return target != null && target.m_6084_() && !GastonballEntity.this.deathAnimationStarted;
            }

            @Override
            public boolean m_8045_() {
                return m_8036_();
            }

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
                    double moveSpeed = GastonballEntity.this.isEnraged ? GastonballEntity.this.enragedAttackSpeed : GastonballEntity.this.baseAttackSpeed;
                    if (distSqr <= 20.25) {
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

        this.f_21345_.m_25352_(1, this.meleeGoal);
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true, true));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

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

}
