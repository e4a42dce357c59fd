package net.mcreator.motball.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.mcreator.motball.init.MotballModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

public class GastonballEntity extends Monster implements GeoEntity {
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(GastonballEntity.class,
            EntityDataSerializers.f_135030_);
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
    private boolean initialAbsorptionSet = false;
    private int groundSlamCooldown = 0;
    private boolean isMeleeAttacking = false;
    private boolean lastMusicGameruleState = true;
    private final Set<UUID> playersMusicDisabledLastTick = new HashSet<>();
    private int attackCooldown = 0;
    private int minionPhaseCooldown = 0;
    private int lanucherCooldown = 0;
    private int slamCounter = 0;
    private int stuckTicks = 0;
    private int noHitTicks = 0;
    private int escapeJumpAttempts = 0;
    private int consecutiveJumpCount = 0;
    private int failedJumpStuckCount = 0;
    private int cheeseDetectionCooldown = 0;
    private int houseCheckCooldown = 0;
    private int holeCheckCooldown = 0;
    private int deepHoleCheckCooldown = 0;
    private int wallCheckCooldown = 0;
    private int endermanTriggerCooldown = 0;
    private int antiFlyJumpCooldown = 0;
    private int lastMusicPlayTick = -4588;
    private int clientAnimLockTicks = 0;
    private boolean isJumpSlamming = false;
    private int jumpSlamPhase = 0;
    private int jumpSlamTicks = 0;
    private int jumpSlamCooldown = 0;
    private Vec3 preJumpPos = Vec3.f_82478_;
    private boolean wasSprinting = false;
    private boolean isJumping = false;
    private boolean isEscapeJumping = false;
    private boolean justLanded = false;
    private boolean forceSprintAnimation = false;
    private int climbTicks = 0;
    private double climbStartY = 0.0;
    private int jumpTicks = 0;
    private int stuckWithTargetTicks = 0;
    private boolean isGapJumping = false;
    private int gapJumpTicks = 0;
    private int gapJumpCooldown = 0;
    private LivingEntity lanucherPriorityTarget = null;
    private int priorityTargetTicks = 0;
    private boolean animationLocked = false;
    private int animationLockTicks = 0;
    private int currentAnimStartTick = -1;
    private static final SoundEvent GASTONBALL_JUMPSLAM_START = SoundEvent
            .m_262856_(new ResourceLocation("motball:gastonball_jumpslamstart"), 48f);
    private static final SoundEvent GASTONBALL_JUMPSLAM_MID = SoundEvent
            .m_262856_(new ResourceLocation("motball:gastonball_jumpslammid"), 48f);
    private static final SoundEvent GASTONBALL_JUMPSLAM_END = SoundEvent
            .m_262856_(new ResourceLocation("motball:gastonball_jumpslamend"), 48f);
    private static final SoundEvent GASTONBALL_SPAWN = SoundEvent.m_262856_(new ResourceLocation("motball:gastonball_spawn"),
            30f);
    private static final SoundEvent GASTONBALL_BLOCK = SoundEvent.m_262856_(new ResourceLocation("motball:gastonball_block"),
            16f);
    private static final SoundEvent GASTONBALL_RUN = SoundEvent.m_262856_(new ResourceLocation("motball:gastonball_run"), 36f);
    private static final SoundEvent GASTONBALL_SLAM = SoundEvent.m_262856_(new ResourceLocation("motball:gastonball_slam"), 26f);
    private static final SoundEvent GASTON_BOSSMUSIC = SoundEvent
            .m_262856_(new ResourceLocation("motball:gaston_bossmusic"), 256f);
    private boolean bossInvulnerable = false;
    private boolean bossMusicPlaying = false;
    private boolean spawnIntroPlayed = false;
    private boolean isEnrageInvulnerable = false;
    private int enrageInvulnerableTicks = 0;
    private int postMinionRecoveryTicks = 0;
    private int tauntActiveTicks = 0;
    private boolean isTauntInvulnerable = false;
    private int tauntInvulnerableTicks = 0;
    private int postEnrageCooldown = 0;
    private Vec3 lastPos = Vec3.f_82478_;
    private Vec3 prevTickPos = Vec3.f_82478_;

    @Override
    public void m_8119_() {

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

        if (!m_9236_().m_5776_() && !initialAbsorptionSet && this.f_19797_ > 4) {

            this.m_7911_(3100.0F);
            initialAbsorptionSet = true;
        }

        // Break the blocks around the boss when it is stuck inside them
        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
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

        if (!this.m_9236_().m_5776_() && !this.animationprocedure.equals("empty") && this.currentAnimStartTick > 0) {
            int animDuration = getEstimatedAnimationTicks(this.animationprocedure);
            if (this.f_19797_ - this.currentAnimStartTick > animDuration + 10) {

                this.animationprocedure = "empty";
                this.prevAnim = "empty";
                this.f_19804_.m_135381_(ANIMATION, "empty");
            }
        }

        if (!this.m_9236_().m_5776_() && !this.punchAnimation.equals("empty") && this.punchAnimStartTick > 0) {
            if (this.f_19797_ - this.punchAnimStartTick > 30) {
                this.punchAnimation = "empty";
                this.prevPunchAnim = "empty";
                this.punchAnimStartTick = -1;
                this.f_19804_.m_135381_(ANIMATION, "empty");
            }
        }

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

                                lastMusicPlayTick = this.f_19797_ - 4588;
                            }
                            break;
                        }
                    }
                    break;
                }
            }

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

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            boolean musicEnabled = m_9236_().m_46469_().m_46207_(MotballModGameRules.GASTONBALLMUSIC);

            if (musicEnabled && !lastMusicGameruleState) {
                lastMusicPlayTick = this.f_19797_ - 4588;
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
                    if (this.f_19797_ - lastMusicPlayTick >= 4588) {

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

        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.cheeseDetectionCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_() && isTargetCheesing(target)) {
                performAntiCheeseSlam(target);
                this.cheeseDetectionCooldown = 120;
            } else {
                this.cheeseDetectionCooldown = 60;
            }
        }
        if (this.cheeseDetectionCooldown > 0) {
            this.cheeseDetectionCooldown--;
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted && !minionsSummoned && this.houseCheckCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_() && target instanceof Player && isTargetInHouse(target)) {
                performHouseSlam(target);
                this.houseCheckCooldown = 200;
            } else {
                houseCheckCooldown = 40;
            }
        }
        if (this.houseCheckCooldown > 0) {
            this.houseCheckCooldown--;
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.holeCheckCooldown <= 0) {
            AABB holeSearchBox = this.m_20191_().m_82400_(16.0);
            holeCheckCooldown = 30;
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

        if (!m_9236_().m_5776_() && !deathAnimationStarted && this.deepHoleCheckCooldown <= 0) {
            AABB deepHoleSearchBox = this.m_20191_().m_82400_(50.0);
            deepHoleCheckCooldown = 40;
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

        LivingEntity target = this.m_5448_();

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

        if (isJumpSlamming) {
            jumpSlamTicks++;

            if (jumpSlamPhase == 1) {
                if (jumpSlamTicks == 1) {
                    LivingEntity slamTarget = m_5448_();
                    Vec3 dir = slamTarget != null ? slamTarget.m_20182_().m_82546_(m_20182_()).m_82541_() : m_20154_();
                    m_20334_(dir.f_82479_ * 1.2, 1.8, dir.f_82481_ * 1.2);
                    this.m_20242_(true);
                    triggerAnimationEvent("Jumpslamstart");
                    m_5496_(GASTONBALL_JUMPSLAM_START, 2f, 1f);
                }

                this.m_20242_(true);
                m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ - 0.05, m_20184_().f_82481_);

                if (jumpSlamTicks >= 20) {
                    jumpSlamPhase = 2;
                    jumpSlamTicks = 0;
                    triggerAnimationEvent("jumpslammidloop");
                    m_5496_(GASTONBALL_JUMPSLAM_MID, 2f, 1f);
                }

            } else if (jumpSlamPhase == 2) {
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

                    if (!minionsSummoned) {
                        slamCounter++;
                    }

                    LivingEntity currentTarget = m_5448_();
                    int slamThreshold = (currentTarget instanceof Player) ? 4 : 6;
                    if (slamCounter >= slamThreshold && !minionsSummoned) {
                        summonMinions();
                    }

                    triggerAnimationEvent("jumpslamfinalslam");
                    m_5496_(GASTONBALL_JUMPSLAM_END, 3f, 1f);

                    if (!m_9236_().m_5776_()) {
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

                                    int shieldCd = isEnraged ? 24 : 100;
                                    breakPlayerShield(player, shieldCd);
                                }
                            }

                            if (!shieldBlocked) {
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

        if (!m_9236_().m_5776_() && isGapJumping) {
            if (deathAnimationStarted) {
                endGapJump();
            } else {
                updateGapJump();
            }
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted && tauntActiveTicks <= 0
                && !"spawnintro".equals(animationprocedure)) {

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

        if ((m_20142_() || forceSprintAnimation) && !wasSprinting && !m_9236_().m_5776_()) {
            m_5496_(GASTONBALL_RUN, 1.0f, 1.0f);
        }
        wasSprinting = m_20142_() || forceSprintAnimation;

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
                    lanucherCooldown = 40;
                }
            }
        }

        if (!m_9236_().m_5776_() && target instanceof Mob && !target.m_6084_() && this.f_20888_ != null) {
            m_6710_(this.f_20888_);
        }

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

            wallCheckCooldown = 20;
        }
        if (wallCheckCooldown > 0)
            wallCheckCooldown--;

        if (!m_9236_().m_5776_() && !deathAnimationStarted && consecutiveJumpCount >= 6) {
            performUltimateBedrockSlam();
        }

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

            if (target != null && target.m_6084_()) {
                noHitTicks++;
            }

            if (isEscapeJumping) {
                updateEscapeJump();
            }

            if (target != null && target.m_6084_() && !isEscapeJumping && !isJumping) {
                Vec3 current = m_20182_();
                double movement = current.m_82557_(lastPos);
                boolean isMoving = movement > 0.0004 || Math.abs(m_20184_().f_82480_) > 0.01;
                boolean inCombatRange = target.m_20280_(this) > (5.5 * 5.5);
                boolean animationIdle = this.animationprocedure.equals("empty") && this.punchAnimation.equals("empty");

                if (!isMoving && inCombatRange && animationIdle) {
                    stuckWithTargetTicks++;
                } else {
                    stuckWithTargetTicks = 0;
                    if (isMoving && escapeJumpAttempts > 0) {
                        escapeJumpAttempts = 0;
                    }
                }

                if (stuckWithTargetTicks >= 80 && noHitTicks >= 80) {
                    Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
                    if (escapeJumpAttempts < 6) {
                        triggerEscapeJump(target, toTarget, baseSpeed * 1.3);
                    } else {
                        performEscapeSlam();
                    }
                }
                lastPos = current;
            } else if (target == null) {

                Vec3 current = m_20182_();
                stuckTicks = current.m_82557_(lastPos) < 0.0004 ? stuckTicks + 1 : 0;
                lastPos = current;
            }
        }

        if (!m_9236_().m_5776_()) {
            float maxHealth = 1024.0f;
            float absorptionRatio = Math.min(1.0f, this.m_6103_() / 3100.0f);
            float healthRatio = Math.min(1.0f, super.m_21223_() / maxHealth);

            float rawProgress = (healthRatio * 0.5f) + (absorptionRatio * 0.5f);
            bossEvent.m_142711_(Math.max(0f, Math.min(1f, rawProgress)));

            int totalHp = (int) (super.m_21223_() + this.m_6103_());
            net.minecraft.ChatFormatting hpColor = isEnraged ? net.minecraft.ChatFormatting.RED : net.minecraft.ChatFormatting.WHITE;
            net.minecraft.network.chat.Component totalText = net.minecraft.network.chat.Component.m_237113_(totalHp + " hp").m_130940_(hpColor);
            bossEvent.m_6456_(net.minecraft.network.chat.Component.m_237113_("Gastonball: ").m_7220_(totalText));
        }

        if (!m_9236_().m_5776_() && !deathAnimationStarted) {
            checkNearbyPlayerDeaths();
        }
    }
}
