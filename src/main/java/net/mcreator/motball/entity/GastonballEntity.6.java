package net.mcreator.motball.entity;

import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class GastonballEntity extends Monster implements GeoEntity {
    public static final EntityDataAccessor<String> ANIMATION =
            SynchedEntityData.m_135353_(GastonballEntity.class, EntityDataSerializers.f_135030_);

    public String animationprocedure = "empty";
    String prevAnim = "empty";
    public String punchAnimation = "empty";
    String prevPunchAnim = "empty";
    
    int punchAnimStartTick = -1;
    int clientPunchLockTicks = 0;
    
    private boolean deathAnimationStarted = false;
    private boolean isEnraged = false;
    private boolean minionsSummoned = false;
    private boolean bossInvulnerable = false;
    private int postMinionRecoveryTicks = 0;
    private int minionPhaseCooldown = 0;
    private int punchCounter = 0;
    private int slamCounter = 0;
    private int consecutiveJumpCount = 0;
    private int endermanTriggerCooldown = 0;
    
    private int clientAnimLockTicks = 0;
    
    private boolean isJumpSlamming = false;
    private Vec3 prevTickPos = Vec3.f_82478_;
    private Vec3 preJumpPos = Vec3.f_82478_;
    private boolean isJumping = false;
    private boolean isEscapeJumping = false;
    private boolean justLanded = false;
    private boolean forceSprintAnimation = false;
    
    private int climbTicks = 0;
    private double climbStartY = 0.0;
    
    private int jumpTicks = 0;
    private boolean isGapJumping = false;
    
    private LivingEntity lanucherPriorityTarget = null;
    private LivingEntity priorityTarget = null;
    private int priorityTargetTicks = 0;
    
    private int currentAnimStartTick = -1;
    
    private static final SoundEvent GASTONBALL_DODGE = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_dodge"), 27.0f);
    private static final SoundEvent GASTONBALL_LANUCHER = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_lanucher"), 26.0f);
    private static final SoundEvent GASTONBALL_SLAM = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_slam"), 26.0f);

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
            minionPhaseCooldown = 1000;
            postMinionRecoveryTicks = 120;
            bossInvulnerable = true;
            this.m_21573_().m_26573_();
            this.m_20334_(0, 0, 0);
        }
    }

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
            2.3f,
            false,
            Level.ExplosionInteraction.NONE
        );

        AABB area = this.m_20191_().m_82400_(4.0);
        for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, area)) {
            if (e != this && e.m_6084_() && !isProtectedMinion(e instanceof Mob m ? m : null)) {
                float finalDamage;
                if (e instanceof Player) {
                    finalDamage = 3.5f;
                } else {
                    float healthScaledPortion = e.m_21233_() * 0.05f;
                    if (isEnraged) {
                        healthScaledPortion *= 3.0f;
                    }
                    float scaledDamage = 80.0f + healthScaledPortion;
                    if (e.m_21023_(MobEffects.f_19606_)) {
                        int resistanceLevel = e.m_21124_(MobEffects.f_19606_).m_19564_() + 1;
                        float resistanceMultiplier = 1.0f + (resistanceLevel * 1.2f);
                        scaledDamage *= resistanceMultiplier;
                    }
                    finalDamage = Math.min(scaledDamage, 300.0f);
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
        int slamThreshold = currentTarget instanceof Player ? 4 : 6;
        
        if (slamCounter >= slamThreshold && !minionsSummoned) {
            int aliveCount = 0;
            AABB checkBox = this.m_20191_().m_82400_(64);
            for (Mob m : this.m_9236_().m_6443_(Mob.class, checkBox, this::isProtectedMinion)) {
                if (m.m_6084_()) aliveCount++;
            }

            if (aliveCount < 5) {
                summonMinions();
            } else {
                slamCounter = 0;
            }
        }
    }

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

    private void triggerJumpAfterClimb(LivingEntity target, Vec3 direction, double moveSpeed) {
        if (isJumping || this.m_9236_().m_5776_() || target == null || isGapJumping) return;

        preJumpPos = this.m_20182_();
        
        triggerAnimationEvent("dodge", true);
        this.m_5496_(GASTONBALL_DODGE, 1.0f, 1.0f);

        this.m_20334_(
            direction.f_82479_ * moveSpeed * 1.4,
            0.86,
            direction.f_82481_ * moveSpeed * 1.4
        );

        isJumping = true;
        jumpTicks = 0;
        forceSprintAnimation = true;
        consecutiveJumpCount++;
    }

    private void updateJump() {
        if (!isJumping) return;
        
        jumpTicks++;

        if (this.m_5448_() != null && this.m_5448_().m_6084_()) {
            Vec3 toTarget = this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
            double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
            this.m_20334_(
                toTarget.f_82479_ * baseSpeed * 1.4 * 0.5,
                this.m_20184_().f_82480_,
                toTarget.f_82481_ * baseSpeed * 1.4 * 0.5
            );
        }

        if (jumpTicks >= 25 || (this.m_20184_().f_82480_ < 0 && this.m_20096_())) {
            isJumping = false;
            jumpTicks = 0;
            this.m_20242_(false);
            forceSprintAnimation = false;
            climbTicks = 0;
            climbStartY = 0;
            justLanded = true;
        }
    }
    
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
        
        if (dist <= 4.5 && heightDiff < 2.5) {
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

        if (!this.m_9236_().m_5776_() && target != null && shouldAttemptClimb(target)) {
            double climbHeightDiff = target.m_20186_() - this.m_20186_();
            double climbedHeight = climbTicks > 0 ? (this.m_20186_() - climbStartY) : 0;
            
            boolean shouldStopClimb = (climbTicks > 0 && climbedHeight >= 7.0) || (climbHeightDiff < 1.5 && climbTicks > 0);
            
            if (shouldStopClimb) {
                resetClimbState();
                Vec3 direction = toTarget.m_82541_();
                double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
                double moveSpeed = shouldSprint ? baseSpeed * 1.35 : baseSpeed;
                
                if (climbHeightDiff > -0.5 || toTarget.m_165924_() < 3.0) {
                    triggerJumpAfterClimb(target, direction, moveSpeed);
                }
                return;
            }
            
            if (climbTicks == 0) {
                climbStartY = this.m_20186_();
            }
            if (climbTicks == 0 || climbedHeight < 7.0) {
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

    private void passivelyTriggerEndermen() {
        if (this.m_9236_().m_5776_()) return;
        if (endermanTriggerCooldown > 0) return;
        if (deathAnimationStarted) return;

        AABB searchBox = this.m_20191_().m_82400_(30.0);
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
        endermanTriggerCooldown = 180;
    }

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
        boolean timedOut = elapsed > (estimatedDuration + 30);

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

    @Override
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
        data.add(new AnimationController<>(this, "punch", 0, this::punchPredicate));
        data.add(new AnimationController<>(this, "procedure", 1, this::procedurePredicate));
    }
}
