/*
 * Runs a hostile ranged mob that picks a target, keeps its distance, fires projectiles, filters
 * incoming damage and briefly switches to a retaliation mode. FartblasterBossTargetGoal takes a
 * nearby GASTONBALL's target, or else a nearby player, as currentTarget.
 * FartblasterRangedAttackGoal then moves, strafes, leaps back and shoots at retaliationTarget,
 * currentTarget or m_5448_, in that order. The damage handler scales hits and starts retaliation,
 * and m_6075_ counts down the cooldowns, applies a close-range aura and drives the animation
 * state. SHOOT and ANIMATION are synched for the GeckoLib controller, and most timers persist in
 * NBT.
 */
package net.mcreator.motball.entity;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.mcreator.motball.init.MotballModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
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

public class FartblastergastonEntity extends Monster implements RangedAttackMob, GeoEntity {
  /**
   * Each key must get a default in m_8097_ before any get or set. SHOOT is raised when a shot
   * fires and is cleared later by m_6075_.
   */
  public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(FartblastergastonEntity.class, EntityDataSerializers.f_135035_);
  public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(FartblastergastonEntity.class, EntityDataSerializers.f_135030_);
  public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(FartblastergastonEntity.class, EntityDataSerializers.f_135030_);
  /**
   * Returned by getAnimatableInstanceCache for GeckoLib.
   */
  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
  /**
   * Holds "shoot" or "empty" alongside currentAnimationState and is saved to NBT. Playback itself
   * is chosen in animationPredicate from SHOOT and movement.
   */
  @Deprecated
  public String animationprocedure = "empty";
  
  /**
   * Applied after each shot, so a player target can be shot at most once per 120 updates and any
   * other target once per 40.
   */
  private static final int PLAYER_SHOOT_COOLDOWN = 120;
  private static final int NON_PLAYER_SHOOT_COOLDOWN = 40;
  
  /**
   * The mob cannot fire until this reaches 0. It drops by one each update, and m_6504_ checks it
   * again.
   */
  private static final int SPAWN_GRACE_TICKS = 64;
  private int spawnGraceTimer = SPAWN_GRACE_TICKS;
  
  private int shootCooldownTimer = 0;
  /**
   * Set by the target goal and by retaliation, and read before m_5448_ by the attack goal, the
   * aura and the facing code.
   */
  private LivingEntity currentTarget = null;
  
  private static final double BOSS_TARGET_RANGE = 48.0;
  private static final float CHEESE_SWORD_DAMAGE_MULTIPLIER = 0.2f;
  
  /**
   * Retaliation lasts RETALIATION_DURATION updates once started. A new start is blocked until
   * retaliationCooldown, set to 10, has run down.
   */
  private boolean isRetaliating = false;
  private int retaliationTimer = 0;
  private static final int RETALIATION_DURATION = 60;
  private int retaliationCooldown = 0;
  private static final int RETALIATION_COOLDOWN = 10;
  private LivingEntity retaliationTarget = null;
  
  /**
   * Set to 60 after a leap. While it is positive, the attack goal stops navigation.
   */
  private int leapBackCooldown = 0;
  
  /**
   * Copied into the synched ANIMATION at the end of every m_6075_ call.
   */
  private String currentAnimationState = "idle";

  public FartblastergastonEntity(PlayMessages.SpawnEntity packet, Level world) {
    this(MotballModEntities.FARTBLASTERGASTON.get(), world);
  }

  public FartblastergastonEntity(EntityType<FartblastergastonEntity> type, Level world) {
    super(type, world);
    this.f_21364_ = 25;
    this.m_21557_(false);
    this.m_274367_(0.6f);
    this.m_21530_();
    this.currentAnimationState = "idle";
    this.animationprocedure = "empty";
    // Field initializers run before the constructor body, so this true overrides the false
    // initializer declared further down. Each new mob can therefore drop cheese once.
    this.isFirstKillDrop = true;
  }

  @Override
  protected void m_8097_() {
    super.m_8097_();
    // The texture default can later be replaced by m_7378_ through setTexture.
    this.f_19804_.m_135372_(SHOOT, false);
    this.f_19804_.m_135372_(ANIMATION, "idle");
    this.f_19804_.m_135372_(TEXTURE, "fartblastergaston");
  }

  public void setTexture(String texture) {
    this.f_19804_.m_135381_(TEXTURE, texture);
  }

  public String getTexture() {
    return this.f_19804_.m_135370_(TEXTURE);
  }

  @Override
  public Packet<ClientGamePacketListener> m_5654_() {
    // Uses Forge's entity spawning packet. The constructor taking PlayMessages.SpawnEntity builds
    // the mob from the registered type.
    return NetworkHooks.getEntitySpawningPacket(this);
  }

  @Override
  protected void m_8099_() {
    super.m_8099_();
    // Lower numbers take precedence. The boss/player target goal (1) outranks HurtByTargetGoal
    // (4), and the ranged attack (1) outranks random strolling (3).
    this.f_21346_.m_25352_(1, new FartblasterBossTargetGoal(this));
    this.f_21345_.m_25352_(1, new FartblasterRangedAttackGoal(this, 1.0, 20, (float)BOSS_TARGET_RANGE));
    this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8));
    this.f_21346_.m_25352_(4, new HurtByTargetGoal(this).m_26044_());
  }

  private boolean isGastonballBoss(LivingEntity entity) {
    // Checks the entity type rather than the class, and null gives false.
    return entity != null && entity.m_6095_() == MotballModEntities.GASTONBALL.get();
  }

  private boolean isFriendlyFartblaster(LivingEntity entity) {
    // Any instance of this class counts, including this mob itself.
    return entity instanceof FartblastergastonEntity;
  }

  @Override
  public boolean m_6469_(DamageSource source, float amount) {
    // These damage types are dropped outright: returning false before super means no damage, no
    // scaling and no retaliation.
    if (source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268671_) || 
        source.m_276093_(DamageTypes.f_268585_) || source.m_276093_(DamageTypes.f_268722_) || 
        source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268526_) || 
        source.m_276093_(DamageTypes.f_268482_)) {
      return false;
    }
    
    // Hits credited to another Fartblaster or to a GASTONBALL are ignored in the same way.
    if (source.m_7639_() instanceof FartblastergastonEntity) {
      return false;
    }
    
    if (source.m_7639_() instanceof LivingEntity attacker) {
      if (isGastonballBoss(attacker)) {
        return false;
      }
    }
    
    float finalAmount = amount;
    boolean isCheeseSword = false;
    
    // A hit counts as a cheese sword only when the item from m_21205_ has a registry id in the
    // "motball" namespace whose path contains both "cheese" and "sowrd".
    if (source.m_7639_() instanceof Player player) {
      ItemStack weapon = player.m_21205_();
      if (!weapon.m_41619_()) {
        ResourceLocation itemKey = BuiltInRegistries.f_257033_.m_7981_(weapon.m_41720_());
        if (itemKey != null && itemKey.m_135827_().equals("motball")) {
          String itemName = itemKey.m_135815_();
          if (itemName.contains("cheese") && itemName.contains("sowrd")) {
            isCheeseSword = true;
          }
        }
      }
    }
    
    // Cheese swords take a fixed fraction; other hits are scaled down and capped unless overwhelming
    if (isCheeseSword) {
      // For example, a 10-point hit becomes 2.
      finalAmount = amount * CHEESE_SWORD_DAMAGE_MULTIPLIER;
    } else {
      // The cap test uses the raw amount. For example, 30 gives 24 (kept), 100 gives 80 (capped to
      // 39), and 20000 gives 16000 (uncapped, since the raw value is at least 10000).
      finalAmount = amount * 0.8f;
      
      if (amount < 10000.0f) {
        float maxDamagePerHit = 39.0f;
        if (finalAmount > maxDamagePerHit) {
          finalAmount = maxDamagePerHit;
        }
      }
    }
    
    // Logs each hit to standard output, on the server side only.
    if (!this.m_9236_().m_5776_()) {
      System.out.println("[FARTBLASTER DEBUG] Hit! Weapon: " + (isCheeseSword ? "CHEESE SWORD" : "Normal") + 
                        " | Base Damage: " + amount + " | Final Damage: " + finalAmount);
    }
    
    // Runs before super is called, so retaliation does not depend on the super call's result. It
    // also needs the cooldown at 0 and a live attacker that is neither friendly nor a boss.
    if (retaliationCooldown <= 0 && source.m_7639_() instanceof LivingEntity attacker) {
      if (attacker.m_6084_() && !isFriendlyFartblaster(attacker) && !isGastonballBoss(attacker)) {
        triggerRetaliation(attacker);
      }
    }
    
    return super.m_6469_(source, finalAmount);
  }
  
  /**
   * Players for whom m_7500_ or m_5833_ holds are skipped. The same pair of checks excludes
   * players from targeting throughout this class.
   */
  private void triggerRetaliation(LivingEntity attacker) {
    if (attacker instanceof Player player) {
      if (player.m_7500_() || player.m_5833_()) {
        return;
      }
    }
    
    // Repeated hits from the current retaliation target do not restart the 60-update timer. A
    // different attacker takes over the retaliation.
    if (isRetaliating && retaliationTarget == attacker) {
      return;
    }
    
    isRetaliating = true;
    retaliationTimer = RETALIATION_DURATION;
    retaliationTarget = attacker;
    retaliationCooldown = RETALIATION_COOLDOWN;
    // Setting currentTarget as well means that when retaliation ends, m_6075_ usually finds this
    // attacker alive and keeps fighting it.
    currentTarget = attacker;
    
    this.m_6710_(attacker);
  }

  public class FartblasterBossTargetGoal extends Goal {
    private final FartblastergastonEntity gaston;
    private LivingEntity target;

    public FartblasterBossTargetGoal(FartblastergastonEntity mob) {
      this.gaston = mob;
      // Claims only the TARGET flag, so it runs alongside the ranged attack goal.
      this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
      // Gives up selection while a live retaliation target exists.
      if (gaston.isRetaliating && gaston.retaliationTarget != null && gaston.retaliationTarget.m_6084_()) {
        return false;
      }
      
      // Boss assist comes first. A GASTONBALL's live target within 48 blocks (2304 squared) is
      // adopted. If that target is an excluded player, the method returns false without scanning
      // players.
      LivingEntity bossTarget = FartblastergastonEntity.this.findGastonballTarget(gaston.m_9236_());
      
      if (bossTarget != null && bossTarget.m_6084_()) {
        if (!FartblastergastonEntity.this.isFriendlyFartblaster(bossTarget)) {
          if (bossTarget instanceof Player player) {
            if (player.m_7500_() || player.m_5833_()) {
              return false;
            }
          }
          
          if (gaston.m_20280_(bossTarget) <= 48.0 * 48.0) {
            target = bossTarget;
            gaston.currentTarget = bossTarget;
            gaston.m_6710_(bossTarget);
            return true;
          }
        }
      }
      
      // Picks the first qualifying player in the level's player list within 48 blocks, not the
      // nearest one.
      for (Player player : gaston.m_9236_().m_6907_()) {
        if (player.m_6084_() && !player.m_5833_() && !player.m_7500_()) {
          if (gaston.m_20280_(player) <= 48.0 * 48.0) {
            target = player;
            gaston.currentTarget = player;
            gaston.m_6710_(player);
            return true;
          }
        }
      }
      
      return false;
    }

    @Override
    public boolean m_8045_() {
      // Continues unless a different retaliation target is active, or the target is gone, dead,
      // friendly or a player for whom m_7500_ holds.
      if (gaston.isRetaliating && gaston.retaliationTarget != null && gaston.retaliationTarget != target) {
        return false;
      }
      
      if (target == null || !target.m_6084_() || FartblastergastonEntity.this.isFriendlyFartblaster(target)) {
        return false;
      }
      if (target instanceof Player player && player.m_7500_()) {
        return false;
      }
      return true;
    }

    @Override
    public void m_8056_() {
      if (target != null && target.m_6084_()) {
        // Copies the chosen target into currentTarget again when the goal starts.
        gaston.currentTarget = target;
      }
    }

    @Override
    public void m_8041_() {
      // Clears only this goal's own field. currentTarget and the mob target stay set.
      this.target = null;
    }
  }

  private LivingEntity findGastonballTarget(Level level) {
    // The search box is a cube reaching 48 blocks along each axis from the block position. The
    // first boss in the returned list with a live, non-Fartblaster target decides the result.
    AABB searchBox = new AABB(this.m_20183_()).m_82400_(BOSS_TARGET_RANGE);
    List<Mob> mobs = level.m_6443_(Mob.class, searchBox, e -> e.m_6095_() == MotballModEntities.GASTONBALL.get());
    
    for (Mob boss : mobs) {
      LivingEntity bossTarget = boss.m_5448_();
      if (bossTarget != null && bossTarget.m_6084_()) {
        if (!isFriendlyFartblaster(bossTarget)) {
          return bossTarget;
        }
      }
    }
    
    return null;
  }

  public class FartblasterRangedAttackGoal extends Goal {
    private final FartblastergastonEntity gaston;
    @Nullable
    private LivingEntity target;
    private int seeTime;
    private final int attackIntervalMin;
    private final float attackRadius;
    private final float attackRadiusSqr;

    public FartblasterRangedAttackGoal(FartblastergastonEntity mob, double speedMod, int interval, float radius) {
      this.gaston = mob;
      this.attackIntervalMin = interval;
      this.attackRadius = radius;
      // Caching the square lets distances be compared without a square root. A radius of 48 gives
      // 2304.
      this.attackRadiusSqr = radius * radius;
      // Claims MOVE and LOOK, so random strolling cannot run while this goal is active.
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
      // A live retaliation target inside the radius wins. Otherwise selection falls through to
      // currentTarget and then m_5448_.
      if (gaston.isRetaliating && gaston.retaliationTarget != null) {
        if (gaston.retaliationTarget.m_6084_()) {
          double distSq = gaston.m_20280_(gaston.retaliationTarget);
          if (distSq <= attackRadiusSqr) {
            target = gaston.retaliationTarget;
            return true;
          }
        }
      }
      
      LivingEntity assignedTarget = gaston.currentTarget != null ? gaston.currentTarget : gaston.m_5448_();
      
      if (assignedTarget == null || !assignedTarget.m_6084_()) {
        return false;
      }
      
      if (FartblastergastonEntity.this.isFriendlyFartblaster(assignedTarget)) {
        return false;
      }
      
      if (assignedTarget instanceof Player player) {
        if (player.m_7500_()) {
          return false;
        }
      }
      
      double distSq = gaston.m_20280_(assignedTarget);
      if (distSq <= attackRadiusSqr) {
        target = assignedTarget;
        return true;
      }
      
      return false;
    }

    @Override
    public boolean m_8045_() {
      // This check has no distance test, so once started the goal keeps running beyond the radius
      // and m_8037_ paths toward the target. During retaliation with a null retaliationTarget, it
      // falls back to the goal's own target.
      LivingEntity activeTarget = gaston.isRetaliating ? gaston.retaliationTarget : target;
      
      if (activeTarget != null) {
        return activeTarget.m_6084_() && !FartblastergastonEntity.this.isFriendlyFartblaster(activeTarget) && 
               (!(activeTarget instanceof Player player) || !player.m_7500_());
      }
      
      return target != null && target.m_6084_() && !FartblastergastonEntity.this.isFriendlyFartblaster(target) && 
             (!(target instanceof Player player) || !player.m_7500_());
    }

    @Override
    public void m_8041_() {
      this.target = null;
      this.seeTime = 0;
    }

    @Override
    public void m_8037_() {
      // Recomputes the active target every update, so starting or ending retaliation redirects the
      // goal at once.
      LivingEntity activeTarget = (gaston.isRetaliating && gaston.retaliationTarget != null) ? gaston.retaliationTarget : target;
      
      if (activeTarget == null || !activeTarget.m_6084_()) {
        return;
      }
      
      if (activeTarget instanceof Player player) {
        if (player.m_7500_() || player.m_5833_()) {
          return;
        }
      }
      
      double distSq = gaston.m_20280_(activeTarget);
      // seeTime counts consecutive updates on which the sight check passes, and any loss of sight
      // resets it to 0.
      boolean canSee = gaston.m_21574_().m_148306_(activeTarget);
      
      if (canSee) {
        seeTime++;
      } else {
        seeTime = 0;
      }
      
      // Movement is chosen in this order: leap back when closer than 3 blocks (distSq below 9), on
      // the ground and off cooldown; hold still while the leap cooldown runs; path toward a target
      // outside the radius; otherwise strafe.
      final double JUMP_BACK_DISTANCE = 3.0;
      if (distSq < (JUMP_BACK_DISTANCE * JUMP_BACK_DISTANCE) && gaston.m_20096_() && gaston.leapBackCooldown <= 0) {
        // The unit vector from the target to the mob has its horizontal parts scaled by 1.5 and
        // gains 0.7 upward. For example, with the target directly along +x, velocity becomes
        // (-1.5, 0.7, 0).
        Vec3 awayVec = gaston.m_20182_().m_82546_(activeTarget.m_20182_()).m_82541_();
        gaston.m_20334_(awayVec.f_82479_ * 1.5, 0.7, awayVec.f_82481_ * 1.5);
        gaston.leapBackCooldown = 60;
        gaston.m_21573_().m_26573_();
        
        double dx = activeTarget.m_20185_() - gaston.m_20185_();
        double dz = activeTarget.m_20189_() - gaston.m_20189_();
        // Yaw is atan2(dz, dx) in degrees minus 90. A target along +z gives 90 - 90 = 0, and one
        // along +x gives -90. Writing all three rotation fields keeps the body and head aligned.
        float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        gaston.m_146922_(yaw);
        gaston.f_20885_ = yaw;
        gaston.f_20883_ = yaw;
      } else if (gaston.leapBackCooldown > 0) {
        gaston.m_21573_().m_26573_();
      } else if (distSq > this.attackRadiusSqr) {
        gaston.m_21573_().m_5624_(activeTarget, 0.8);
      } else {
        gaston.m_21573_().m_26573_();
        
        double dx = activeTarget.m_20185_() - gaston.m_20185_();
        double dz = activeTarget.m_20189_() - gaston.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        
        // Skips a target almost straight above or below, which avoids dividing by a near-zero
        // horizontal distance.
        if (dist > 0.01) {
          dx /= dist;
          dz /= dist;
          
          // The direction flips every 40 counts of f_19797_: counts 0–39 strafe one way and 40–79
          // the other. The perpendicular, scaled by 0.15, is added to the current velocity each
          // update. For example, dx=1, dz=0 strafing right adds (0, 0, 0.15).
          boolean strafeRight = ((gaston.f_19797_ / 40) % 2) == 0;
          double strafeX = strafeRight ? -dz : dz;
          double strafeZ = strafeRight ? dx : -dx;
          
          gaston.m_20256_(gaston.m_20184_().m_82520_(strafeX * 0.15, 0, strafeZ * 0.15));
        }
      }
      
      gaston.m_21563_().m_24960_(activeTarget, 30.0F, 30.0F);
      
      // A shot needs sight for at least 5 consecutive updates, the shoot cooldown at 0 and the
      // spawn grace over. It raises SHOOT, sets the animation strings, fires, and then starts the
      // cooldown.
      if (canSee && seeTime >= 5 && gaston.shootCooldownTimer <= 0 && gaston.spawnGraceTimer <= 0) {
        gaston.f_19804_.m_135381_(SHOOT, true);
        gaston.currentAnimationState = "shoot";
        gaston.setAnimation("shoot");
        gaston.animationprocedure = "shoot";
        
        // Power is the distance over the radius, clamped to 0.1–1. For example, 24 of 48 gives
        // 0.5, and 2 gives about 0.04, which is raised to 0.1.
        float power = Mth.m_14036_((float)Math.sqrt(distSq) / this.attackRadius, 0.1f, 1.0f);
        gaston.m_6504_(activeTarget, power);
        
        gaston.shootCooldownTimer = (activeTarget instanceof Player) ? PLAYER_SHOOT_COOLDOWN : NON_PLAYER_SHOOT_COOLDOWN;
      }
    }
  }

  @Override
  public MobType m_6336_() {
    return MobType.f_21640_;
  }

  @Override
  public boolean m_6785_(double distanceToClosestPlayer) {
    return false;
  }

  @Override
  public SoundEvent m_7975_(DamageSource source) {
    return MotballModSounds.GASTONBALL_HURT.get();
  }

  @Override
  public SoundEvent m_5592_() {
    return MotballModSounds.FARTBLASTERGASTON_DEATH.get();
  }

  /**
   * Saved to NBT, so a mob that has already dropped cheese does not drop it again after reloading.
   */
  private boolean isFirstKillDrop = false;
  
  @Override
  public void m_7380_(CompoundTag compound) {
    // Neither currentTarget nor retaliationTarget is written. A mob loaded mid-retaliation has
    // isRetaliating true with a null retaliationTarget until its timer runs out.
    super.m_7380_(compound);
    compound.m_128359_("Texture", getTexture());
    compound.m_128405_("ShootCooldownTimer", shootCooldownTimer);
    compound.m_128379_("IsRetaliating", isRetaliating);
    compound.m_128405_("RetaliationTimer", retaliationTimer);
    compound.m_128405_("SpawnGraceTimer", spawnGraceTimer);
    compound.m_128405_("RetaliationCooldown", retaliationCooldown);
    compound.m_128405_("LeapBackCooldown", leapBackCooldown);
    compound.m_128359_("CurrentAnimationState", currentAnimationState);
    compound.m_128359_("AnimationProcedure", this.animationprocedure);
    compound.m_128379_("IsFirstKillDrop", isFirstKillDrop);
  }

  @Override
  public void m_7378_(CompoundTag compound) {
    // Each key is read only if present and otherwise keeps its constructor default.
    // SpawnGraceTimer is the exception: a missing key sets it to 0, so there is no grace after
    // such a load.
    super.m_7378_(compound);
    if (compound.m_128441_("Texture"))
      setTexture(compound.m_128461_("Texture"));
    if (compound.m_128441_("ShootCooldownTimer"))
      shootCooldownTimer = compound.m_128451_("ShootCooldownTimer");
    if (compound.m_128441_("IsRetaliating"))
      isRetaliating = compound.m_128471_("IsRetaliating");
    if (compound.m_128441_("RetaliationTimer"))
      retaliationTimer = compound.m_128451_("RetaliationTimer");
    if (compound.m_128441_("RetaliationCooldown"))
      retaliationCooldown = compound.m_128451_("RetaliationCooldown");
    if (compound.m_128441_("LeapBackCooldown"))
      leapBackCooldown = compound.m_128451_("LeapBackCooldown");
    if (compound.m_128441_("CurrentAnimationState"))
      currentAnimationState = compound.m_128461_("CurrentAnimationState");
    if (compound.m_128441_("AnimationProcedure"))
      animationprocedure = compound.m_128461_("AnimationProcedure");
    if (compound.m_128441_("IsFirstKillDrop"))
      isFirstKillDrop = compound.m_128471_("IsFirstKillDrop");
    if (compound.m_128441_("SpawnGraceTimer"))
      spawnGraceTimer = compound.m_128451_("SpawnGraceTimer");
    else
      spawnGraceTimer = 0;
  }

  @Override
  public void m_6075_() {
    super.m_6075_();
    this.m_6210_();
    
    // Stops at 0, after which both the shot gate in the attack goal and m_6504_ allow firing.
    if (this.spawnGraceTimer > 0) this.spawnGraceTimer--;
    
    // The aura runs when f_19797_ is a multiple of 20. It picks its target as retaliation, then
    // currentTarget, then m_5448_, and acts only within 4 blocks (distSq at most 16).
    if (this.f_19797_ % 20 == 0) {
      LivingEntity activeTarget = (this.isRetaliating && this.retaliationTarget != null) ? this.retaliationTarget :
                                  (this.currentTarget != null ? this.currentTarget : this.m_5448_());
      
      if (activeTarget != null && activeTarget.m_6084_() && !isGastonballBoss(activeTarget)) {
        boolean canDamage = true;
        if (activeTarget instanceof Player player) {
          if (player.m_7500_() || player.m_5833_()) {
            canDamage = false;
          }
        }
        
        if (canDamage && this.m_20280_(activeTarget) <= 16.0) {
          // The server applies two effects for 60 with amplifiers 1 and 0 and deals 2 damage. The
          // client instead spawns 5 pairs of particles within ±2 horizontally and 0–2 up. Both
          // sides pass the same checks, so particles appear where the aura hits.
          if (!m_9236_().m_5776_()) {
            activeTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            activeTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
            activeTarget.m_6469_(this.m_269291_().m_269425_(), 2f);
          } else {
            for (int i = 0; i < 5; i++) {
              double offsetX = (this.f_19796_.m_188500_() - 0.5) * 4.0;
              double offsetY = this.f_19796_.m_188500_() * 2.0;
              double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 4.0;
              this.m_9236_().m_7106_(ParticleTypes.f_123749_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 0.0, 0.05, 0.0);
              this.m_9236_().m_7106_(ParticleTypes.f_123806_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 0.0, 0.05, 0.0);
            }
          }
        }
      }
    }
    
    // Each cooldown drops by one per update and stops at 0.
    if (this.retaliationCooldown > 0) this.retaliationCooldown--;
    if (this.leapBackCooldown > 0) this.leapBackCooldown--;
    
    // Starting from 60, the timer reaches 0 after 60 updates and retaliation ends on the next one.
    // It then resumes a live currentTarget, or else clears the targets, resets the shoot cooldown
    // and returns to idle.
    if (this.isRetaliating) {
      if (this.retaliationTimer > 0) {
        this.retaliationTimer--;
      } else {
        this.isRetaliating = false;
        if (this.currentTarget != null && this.currentTarget.m_6084_()) {
          this.m_6710_(this.currentTarget);
          this.retaliationTarget = null;
        } else {
          this.shootCooldownTimer = 0;
          this.currentTarget = null;
          this.m_6710_(null);
          this.currentAnimationState = "idle";
          this.setAnimation("idle");
          this.animationprocedure = "empty";
        }
      }
    }
    
    if (this.shootCooldownTimer > 0) this.shootCooldownTimer--;
    
    // SHOOT clears only when f_19797_ is a multiple of 23, so the shoot state lasts 1 to 23
    // updates. For example, a flag set at 50 clears at 69.
    if (this.f_19804_.m_135370_(SHOOT) && this.f_19797_ % 23 == 0) {
      this.f_19804_.m_135381_(SHOOT, false);
      if (!this.isRetaliating) {
        boolean isActuallyMoving = this.m_20184_().m_165925_() > 0.001 && this.m_20096_();
        if (isActuallyMoving) {
          this.currentAnimationState = "walk";
          this.animationprocedure = "empty";
        } else {
          this.currentAnimationState = "idle";
          this.animationprocedure = "empty";
        }
      }
    }
    
    // Outside retaliation and shooting, the state follows movement. A squared horizontal speed
    // above 0.001 with m_20096_ true counts as moving.
    if (!this.isRetaliating && !this.f_19804_.m_135370_(SHOOT)) {
      boolean isActuallyMoving = this.m_20184_().m_165925_() > 0.001 && this.m_20096_();
      if (isActuallyMoving && !this.currentAnimationState.equals("walk")) {
        this.currentAnimationState = "walk";
      } else if (!isActuallyMoving && !this.currentAnimationState.equals("idle")) {
        this.currentAnimationState = "idle";
      }
    }
    
    // Pushed every update, including during retaliation, when the state keeps whatever it last
    // held.
    this.setAnimation(this.currentAnimationState);
    
    // During retaliation only retaliationTarget is used, and if it is null, facing is skipped. The
    // yaw formula matches the leap code.
    LivingEntity faceTarget = this.isRetaliating ? this.retaliationTarget : (this.currentTarget != null ? this.currentTarget : this.m_5448_());
    if (faceTarget != null && faceTarget.m_6084_() && (this.isRetaliating || this.currentTarget != null || this.m_5448_() != null)) {
      double dx = faceTarget.m_20185_() - this.m_20185_();
      double dz = faceTarget.m_20189_() - this.m_20189_();
      float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
      this.m_146922_(yaw);
      this.f_20885_ = yaw;
      this.f_20883_ = yaw;
    }
  }

  @Override
  public EntityDimensions m_6972_(Pose pose) {
    // A scale of 1 leaves the default dimensions unchanged.
    return super.m_6972_(pose).m_20388_(1f);
  }

  @Override
  public void m_6710_(@Nullable LivingEntity target) {
    // Any GASTONBALL is refused as a target, while null still passes through so the target can be
    // cleared.
    if (target != null && isGastonballBoss(target)) {
      return;
    }
    super.m_6710_(target);
  }

  @Override
  public void m_6504_(LivingEntity target, float power) {
    // These checks sit in the shooting method itself, so a call during grace or at a Fartblaster
    // or GASTONBALL fires nothing. On the server, 15 of each particle type burst 1.5 above the
    // mob's position.
    if (spawnGraceTimer > 0) return;
    if (this.isFriendlyFartblaster(target)) return;
    if (this.isGastonballBoss(target)) return;
    
    FartblastEntity.shoot(this, target);
    if (!this.m_9236_().f_46443_) {
      ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123749_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
      ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123806_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
    }
  }

  public static void init() {
  }

  public static AttributeSupplier.Builder createAttributes() {
    // Starts from the Mob defaults and overrides seven attributes with the values below.
    AttributeSupplier.Builder builder = Mob.m_21552_();
    builder = builder.m_22268_(Attributes.f_22279_, 0.27);
    builder = builder.m_22268_(Attributes.f_22276_, 90);
    builder = builder.m_22268_(Attributes.f_22284_, 13);
    builder = builder.m_22268_(Attributes.f_22285_, 12);
    builder = builder.m_22268_(Attributes.f_22281_, 6);
    builder = builder.m_22268_(Attributes.f_22277_, 290);
    builder = builder.m_22268_(Attributes.f_22278_, 0);
    return builder;
  }

  private PlayState animationPredicate(AnimationState<FartblastergastonEntity> event) {
    // "shoot" plays once, while "walk" and "idle" loop. The predicate also writes back
    // currentAnimationState, so both it and m_6075_ set that field.
    if (this.f_19804_.m_135370_(SHOOT)) {
      this.currentAnimationState = "shoot";
      this.animationprocedure = "shoot";
      return event.setAndContinue(RawAnimation.begin().thenPlay("shoot"));
    }
    
    boolean isActuallyMoving = this.m_20184_().m_165925_() > 0.001 && this.m_20096_();
    if (isActuallyMoving) {
      this.currentAnimationState = "walk";
      this.animationprocedure = "empty";
      return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
    }
    
    this.currentAnimationState = "idle";
    this.animationprocedure = "empty";
    return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
  }

  @Override
  protected void m_6153_() {
    // The equality test fires once: when the counter reaches exactly 20, the mob is removed with
    // KILLED and m_21226_ is called.
    ++this.f_20919_;
    if (this.f_20919_ == 20) {
      this.m_142687_(Entity.RemovalReason.KILLED);
      this.m_21226_();
    }
  }

  @Override
  protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
    super.m_7472_(source, looting, recentlyHitIn);
    
    // Runs after the normal drops from super and only on the server. It adds 2 CHEESE, then clears
    // the flag so this mob never drops them again.
    if (!this.m_9236_().m_5776_() && isFirstKillDrop) {
      this.m_19983_(new ItemStack((ItemLike)MotballModItems.CHEESE.get(), 2));
      isFirstKillDrop = false;
    }
  }

  public String getSyncedAnimation() {
    // Returns the value written by setAnimation from m_6075_ and the attack goal.
    return this.f_19804_.m_135370_(ANIMATION);
  }

  public void setAnimation(String animation) {
    this.f_19804_.m_135381_(ANIMATION, animation);
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar data) {
    // A single controller with a transition time of 0, driven entirely by animationPredicate.
    data.add(new AnimationController(this, "controller", 0, this::animationPredicate));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }
}
