/*
 * A hostile mob animated through GeckoLib that fights with a jump attack, a melee slash, a parry
 * and a leap-back, and takes the target of a nearby Gastonball boss. The damage handler, the tick
 * method and the two inner goals share the flags isParrying, isLeaping and isJumpAttacking plus
 * several cooldown counters, and the jump, melee and parry each refuse to start while another of
 * those flags is set. Each action sets the local animationprocedure string, which
 * animationPredicate reads to choose a clip, and also the synced ANIMATION value; the tick method
 * counts timers down and puts animationprocedure back to "empty". Flags and cooldowns are saved to
 * NBT, while the short per-action timers are not.
 */
package net.mcreator.motball.entity;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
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

public class SwordgastonEntity extends Monster implements GeoEntity {
   public static final EntityDataAccessor<Boolean> SHOOT;
   /**
    * Set through setAnimation whenever a parry, leap or attack starts; animationPredicate chooses
    * clips from animationprocedure, not from this value.
    */
   public static final EntityDataAccessor<String> ANIMATION;
   /**
    * Defaults to "swordgaston" in m_8097_ and is saved and loaded under the "Texture" key.
    */
   public static final EntityDataAccessor<String> TEXTURE;
   private final AnimatableInstanceCache cache;
   private boolean swinging;
   private boolean lastloop;
   private long lastSwing;
   /**
    * Action and animation state shared by every part of the class: "empty", "attack", "leap" or
    * "parry". Any other value falls through to the movement clips in animationPredicate.
    */
   public String animationprocedure;
   /**
    * Counts hits that landed while neither leaping nor jump attacking; the fourth triggers
    * triggerLeapBack and resets it to 0.
    */
   private int hitsTaken;
   private boolean isLeaping;
   /**
    * Game time of the last leap; triggerLeapBack refuses a new leap until 40 ticks have passed
    * since this value.
    */
   private long lastLeapTime;
   /**
    * Ticks left in the current leap: set to 20 by triggerLeapBack and counted down in the tick
    * method, which ends the leap when it reaches 0.
    */
   private int delayedLeapReset;
   /**
    * Set to JUMP_COOLDOWN_MAX by endJumpAttack and lowered by one each tick; the jump goal can
    * neither start nor continue while it is above 0.
    */
   private int jumpCooldown;
   private static final int JUMP_COOLDOWN_MAX = 60;
   private boolean isJumpAttacking;
   private static final float JUMP_ATTACK_DAMAGE = 9.0F;
   private static final float JUMP_KNOCKBACK = 2.2F;
   /**
    * Turns true once the leap's area hit has fired, so each leap deals damage at most once.
    */
   private boolean isLeapImpactReady;
   /**
    * Ticks since the leap began; the area hit fires once it reaches LEAP_IMPACT_DELAY.
    */
   private int leapImpactTimer;
   private static final int LEAP_IMPACT_DELAY = 12;
   private static final float LEAP_DAMAGE = 8.0F;
   private static final float LEAP_KNOCKBACK = 3.0F;
   private static final double LEAP_SPEED = 1.4D;
   private boolean isParrying;
   /**
    * parryTimer and parryCooldown start together at 20 and 60, so a new parry becomes possible 40
    * ticks after the previous one ends.
    */
   private int parryTimer;
   private int parryCooldown;
   private static final int PARRY_DURATION = 20;
   private static final int PARRY_COOLDOWN_MAX = 60;
   /**
    * Makes the bonus cheese drop happen at most once; it is saved so a reloaded entity keeps its
    * state.
    */
   private boolean isFirstKillDrop;
   private static final ResourceLocation RUN_SOUND;
   private static final ResourceLocation SLASH_SOUND;
   private static final ResourceLocation DODGE_SOUND;
   private static final ResourceLocation JUMP_SOUND;
   private static final ResourceLocation BLOCK_SOUND;

   /**
    * Client-side constructor used for the custom spawn packet; it simply delegates to the
    * registered entity type.
    */
   public SwordgastonEntity(PlayMessages.SpawnEntity packet, Level world) {
      this(MotballModEntities.SWORDGASTON.get(), world);
   }

   public SwordgastonEntity(EntityType<SwordgastonEntity> type, Level world) {
      super(type, world);
      this.cache = GeckoLibUtil.createInstanceCache(this);
      this.animationprocedure = "idle";
      this.hitsTaken = 0;
      this.isLeaping = false;
      this.lastLeapTime = 0L;
      this.delayedLeapReset = 0;
      this.jumpCooldown = 0;
      this.isJumpAttacking = false;
      this.isLeapImpactReady = false;
      this.leapImpactTimer = 0;
      this.isParrying = false;
      this.parryTimer = 0;
      this.parryCooldown = 0;
      this.isFirstKillDrop = false;
      this.f_21364_ = 20;
      this.m_21557_(false);
      this.m_274367_(1.0F);
      this.m_21530_();
      // These later assignments are the ones that hold: a fresh entity starts with no action
      // animation and with its bonus drop still pending.
      this.animationprocedure = "empty";
      this.isFirstKillDrop = true;
   }

   /**
    * Registers default values for the three synced accessors; the super call registers the
    * inherited entries first.
    */
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(SHOOT, false);
      this.f_19804_.m_135372_(ANIMATION, "undefined");
      this.f_19804_.m_135372_(TEXTURE, "swordgaston");
   }

   public void setTexture(String texture) {
      this.f_19804_.m_135381_(TEXTURE, texture);
   }

   public String getTexture() {
      return this.f_19804_.m_135370_(TEXTURE);
   }

   /**
    * The Forge spawning packet lets the client construct the entity through the
    * PlayMessages.SpawnEntity constructor above.
    */
   public Packet<ClientGamePacketListener> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }

   protected void m_8099_() {
      super.m_8099_();
      // A lower number means a higher priority, so the jump attack is tried before the melee goal,
      // and both come before wandering.
      this.f_21345_.m_25352_(1, new JumpAttackGoal(this, 1.3D));
      this.f_21345_.m_25352_(2, new ShieldMeleeAttackGoal(this, 1.2D, false));
      // Only living players outside creative and spectator mode are targeted
      this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (entity) -> {
         return entity instanceof Player && ((Player)entity).m_6084_() && !((Player)entity).m_7500_() && !((Player)entity).m_5833_();
      }));
      // No predicate is given, so any EnderMan within range can become a target.
      this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, EnderMan.class, 10, true, false, null));
      this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
      // Retaliation runs at priority 5, below the two nearest-target selectors at 3.
      this.f_21346_.m_25352_(5, new HurtByTargetGoal(this));
      this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
      this.f_21345_.m_25352_(7, new FloatGoal(this));
   }

   /**
    * Looks the id up in the Forge sound registry; an id that is not registered plays nothing
    * rather than failing.
    */
   private void playEntitySound(ResourceLocation soundId, float volume, float pitch) {
      SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
      if (sound != null) {
         this.m_5496_(sound, volume, pitch);
      }

   }

   private boolean isGastonballBoss(LivingEntity entity) {
      return entity != null && entity.m_6095_() == MotballModEntities.GASTONBALL.get();
   }

   /**
    * Matches any SwordgastonEntity, including this instance, and it is used both to skip allies
    * and to refuse their damage.
    */
   private boolean isFriendlySwordgaston(LivingEntity entity) {
      return entity instanceof SwordgastonEntity;
   }

   public MobType m_6336_() {
      return MobType.f_21640_;
   }

   public boolean m_6785_(double distanceToClosestPlayer) {
      return false;
   }

   /**
    * Natural spawns are always refused; every other spawn type is judged by the inherited rule.
    */
   public boolean m_5545_(LevelAccessor world, MobSpawnType spawnType) {
      if (spawnType == MobSpawnType.NATURAL) {
         return false;
      } else {
         return super.m_5545_(world, spawnType);
      }
   }

   protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
      super.m_7472_(source, looting, recentlyHitIn);
      // The flag clears after the first drop, so two cheese items drop at most once per entity,
      // even across a reload.
      if (!this.m_9236_().m_5776_() && this.isFirstKillDrop) {
         this.m_19983_(new ItemStack(MotballModItems.CHEESE.get(), 2));
         this.isFirstKillDrop = false;
      }
   }

   public void m_7355_(BlockPos pos, BlockState blockIn) {
      // The step sound plays only when the horizontal motion value exceeds 0.02, so slow shuffling
      // stays silent.
      if (this.m_20184_().m_165925_() > 0.02D) {
         this.playEntitySound(RUN_SOUND, 0.25F, 1.0F);
      }

   }

   /**
    * Falls back to the inherited hurt sound when the mod's sound id is not registered.
    */
   public SoundEvent m_7975_(DamageSource ds) {
      SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball", "gastonball_hurt"));
      return sound != null ? sound : super.m_7975_(ds);
   }

   public SoundEvent m_5592_() {
      SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball", "swordgastondeath"));
      return sound != null ? sound : super.m_5592_();
   }

   /**
    * Refuses all damage caused by another Swordgaston or by a Gastonball boss, and then refuses
    * thirteen listed damage types. What remains can be cut by the cheese sword, parried, or passed
    * to the inherited handler, where landed hits count toward a leap.
    */
   public boolean m_6469_(DamageSource source, float amount) {
      if (source.m_7639_() instanceof SwordgastonEntity) {
         return false;
      } else if (source.m_7639_() instanceof LivingEntity && this.isGastonballBoss((LivingEntity)source.m_7639_())) {
         return false;
      } else if (!source.m_276093_(DamageTypes.f_268631_) && !source.m_276093_(DamageTypes.f_268468_) && !source.m_276093_(DamageTypes.f_268565_)) {
         if (source.m_276093_(DamageTypes.f_268546_)) {
            return false;
         } else if (source.m_276093_(DamageTypes.f_268434_)) {
            return false;
         } else if (source.m_276093_(DamageTypes.f_268722_)) {
            return false;
         } else if (source.m_276093_(DamageTypes.f_268526_)) {
            return false;
         } else if (source.m_276093_(DamageTypes.f_268671_)) {
            return false;
         } else if (source.m_276093_(DamageTypes.f_268585_)) {
            return false;
         } else if (source.m_276093_(DamageTypes.f_268482_)) {
            return false;
         } else if (!source.m_276093_(DamageTypes.f_268493_) && !source.m_276093_(DamageTypes.f_268641_)) {
            if (source.m_276093_(DamageTypes.f_268444_)) {
               return false;
            } else {
               // Attacks with the cheese sword deal only a fifth of their damage
               if (source.m_7639_() instanceof LivingEntity) {
                  ItemStack mainHand = ((LivingEntity)source.m_7639_()).m_21205_();
                  ItemStack offHand = ((LivingEntity)source.m_7639_()).m_21206_();
                  if (mainHand.m_150930_(MotballModItems.CHEESESOWRD.get()) || offHand.m_150930_(MotballModItems.CHEESESOWRD.get())) {
                     // A hit of 10 becomes 2 when the attacker holds the cheese sword in either
                     // hand.
                     amount *= 0.2F;
                  }
               }

               // A parry needs a living, non-allied attacker and no parry, parry cooldown, leap or
               // jump attack in progress. Because it fires whenever the cooldown is 0, the first
               // such hit after a quiet spell is always blocked.
               LivingEntity parryAttacker = source.m_7639_() instanceof LivingEntity ? (LivingEntity)source.m_7639_() : null;
               if (parryAttacker != null && !this.isFriendlySwordgaston(parryAttacker) && !this.isGastonballBoss(parryAttacker) && !this.isParrying && this.parryCooldown <= 0 && !this.isLeaping && !this.isJumpAttacking) {
                  this.isParrying = true;
                  // The parry lasts 20 ticks, while the cooldown of 60 ticks runs from the same
                  // moment.
                  this.parryTimer = PARRY_DURATION;
                  this.parryCooldown = PARRY_COOLDOWN_MAX;
                  this.animationprocedure = "parry";
                  this.setAnimation("parry");
                  this.m_5834_();
                  this.m_5634_(10.0F);
                  this.playEntitySound(BLOCK_SOUND, 1.0F, 1.0F);
                  if (this.m_9236_() instanceof ServerLevel serverLevel) {
                     for(int i = 0; i < 10; ++i) {
                        serverLevel.m_8767_(ParticleTypes.f_123809_, this.m_20185_() + this.m_217043_().m_188583_() * 0.5D, this.m_20186_() + 1.0D + this.m_217043_().m_188583_() * 0.5D, this.m_20189_() + this.m_217043_().m_188583_() * 0.5D, 0, 0.0D, 0.1D, 0.0D, 1.0D);
                     }
                  }

                  // Returning false cancels the whole hit, so a parried hit does not count toward
                  // hitsTaken.
                  return false;
               } else if (super.m_6469_(source, amount)) {
                  // Damage with no living attacker lands without counting toward a leap.
                  LivingEntity hitAttacker = source.m_7639_() instanceof LivingEntity ? (LivingEntity)source.m_7639_() : null;
                  if (hitAttacker != null && !this.isLeaping && !this.isJumpAttacking && !this.isFriendlySwordgaston(hitAttacker) && !this.isGastonballBoss(hitAttacker)) {
                     ++this.hitsTaken;
                     if (this.hitsTaken >= 4) {
                        this.triggerLeapBack(hitAttacker);
                        // The counter resets even when triggerLeapBack refuses because of the
                        // 40-tick rule, so four more landed hits are needed.
                        this.hitsTaken = 0;
                     }
                  }

                  return true;
               } else {
                  return false;
               }
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Starts a 20-tick leap away from the attacker, unless a leap is already running or the last
    * one began less than 40 ticks ago. The area hit itself happens later in the tick method.
    */
   private void triggerLeapBack(LivingEntity attacker) {
      if (!this.isLeaping && this.m_9236_().m_46467_() - this.lastLeapTime >= 40L) {
         this.isLeaping = true;
         this.isLeapImpactReady = false;
         this.leapImpactTimer = 0;
         this.lastLeapTime = this.m_9236_().m_46467_();
         this.playEntitySound(DODGE_SOUND, 0.9F, 1.1F);
         this.animationprocedure = "leap";
         this.setAnimation("leap");
         this.m_5834_();
         double dx = this.m_20185_() - attacker.m_20185_();
         double dz = this.m_20189_() - attacker.m_20189_();
         // With the attacker 3 blocks behind on x and 4 on z, distSq is 25, dist is 5, and the
         // velocity becomes (0.84, 0.65, 1.12).
         double distSq = dx * dx + dz * dz;
         // When the two stand within 0.1 blocks of each other no push is applied, but the leap
         // state and its timer still start.
         if (distSq > 0.01F) {
            // Leap horizontally away from the attacker
            double dist = Math.sqrt(distSq);
            double nx = dx / dist;
            double nz = dz / dist;
            this.m_20334_(nx * LEAP_SPEED, 0.65D, nz * LEAP_SPEED);
            this.f_19812_ = true;
         }

         // The tick method counts this down, which ends the leap 20 ticks later; the area hit
         // comes at tick 12 of that span.
         this.delayedLeapReset = 20;
      }
   }

   /**
    * leapImpactTimer, delayedLeapReset and parryTimer are not written, so a leap or parry restored
    * from NBT ends on its first tick.
    */
   public void m_7380_(CompoundTag compound) {
      super.m_7380_(compound);
      compound.m_128359_("Texture", this.getTexture());
      compound.m_128405_("HitsTaken", this.hitsTaken);
      compound.m_128379_("IsLeaping", this.isLeaping);
      compound.m_128356_("LastLeapTime", this.lastLeapTime);
      compound.m_128405_("JumpCooldown", this.jumpCooldown);
      compound.m_128379_("IsJumpAttacking", this.isJumpAttacking);
      compound.m_128379_("IsParrying", this.isParrying);
      compound.m_128405_("ParryCooldown", this.parryCooldown);
      compound.m_128379_("IsFirstKillDrop", this.isFirstKillDrop);
   }

   /**
    * Each key is read only if present, so any missing key leaves the constructor default in place.
    */
   public void m_7378_(CompoundTag compound) {
      super.m_7378_(compound);
      if (compound.m_128441_("Texture")) {
         this.setTexture(compound.m_128461_("Texture"));
      }

      if (compound.m_128441_("HitsTaken")) {
         this.hitsTaken = compound.m_128451_("HitsTaken");
      }

      if (compound.m_128441_("IsLeaping")) {
         this.isLeaping = compound.m_128471_("IsLeaping");
      }

      if (compound.m_128441_("LastLeapTime")) {
         this.lastLeapTime = compound.m_128454_("LastLeapTime");
      }

      if (compound.m_128441_("JumpCooldown")) {
         this.jumpCooldown = compound.m_128451_("JumpCooldown");
      }

      if (compound.m_128441_("IsJumpAttacking")) {
         this.isJumpAttacking = compound.m_128471_("IsJumpAttacking");
      }

      if (compound.m_128441_("IsParrying")) {
         this.isParrying = compound.m_128471_("IsParrying");
      }

      if (compound.m_128441_("ParryCooldown")) {
         this.parryCooldown = compound.m_128451_("ParryCooldown");
      }

      if (compound.m_128441_("IsFirstKillDrop")) {
         this.isFirstKillDrop = compound.m_128471_("IsFirstKillDrop");
      }

   }

   public void m_6075_() {
      super.m_6075_();
      // Each tick runs in this order: Gastonball target sync, cooldowns, parry, leap impact, leap
      // end, and finally clearing stale animation strings.
      this.m_6210_();
      this.syncTargetWithGastonball();
      if (this.jumpCooldown > 0) {
         --this.jumpCooldown;
      }

      if (this.parryCooldown > 0) {
         --this.parryCooldown;
      }

      if (this.isParrying) {
         // Horizontal velocity is zeroed while vertical velocity is kept, so the mob stands still
         // during a parry but can still fall.
         this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
         --this.parryTimer;
         if (this.parryTimer <= 0) {
            this.isParrying = false;
            this.setAnimation("empty");
            this.animationprocedure = "empty";
         }
      }

      if (this.isLeaping) {
         ++this.leapImpactTimer;
         // Once per leap, hit everything nearby after a short delay
         if (!this.isLeapImpactReady && this.leapImpactTimer >= LEAP_IMPACT_DELAY) {
            this.isLeapImpactReady = true;
            // The hit area is the bounding box grown by 3 blocks on every side; allies, Gastonball
            // bosses and this entity are filtered out.
            AABB leapBox = this.m_20191_().m_82400_(3.0D);
            List<LivingEntity> leapTargets = this.m_9236_().m_6443_(LivingEntity.class, leapBox, (e) -> {
               return e != null && e.m_6084_() && e != this && !this.isFriendlySwordgaston(e) && !this.isGastonballBoss(e);
            });

            for(LivingEntity target : leapTargets) {
               // An exception on one target skips the rest of that target's steps, but the loop
               // carries on with the next one.
               try {
                  // Players take 7.5 and other living targets 15.
                  float damage = target instanceof Player ? 7.5F : 15.0F;
                  target.m_6469_(this.m_269291_().m_269333_(this), damage);
                  // The push follows the normalised 3D direction from this entity to the target,
                  // using its x and z parts times 3.0 plus a fixed 0.5 upward.
                  Vec3 kb = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                  double knockbackForce = LEAP_KNOCKBACK;
                  target.m_5997_(kb.f_82479_ * knockbackForce, 0.5D, kb.f_82481_ * knockbackForce);
                  target.f_19802_ = 10;
               } catch (Exception ignored) {
               }
            }

            // The impact sound plays only when at least one target was found.
            if (!leapTargets.isEmpty()) {
               this.playEntitySound(SLASH_SOUND, 1.1F, 0.85F);
            }
         }

         if (this.delayedLeapReset > 0) {
            --this.delayedLeapReset;
         }
      }

      // A leap restored from NBT has a countdown of 0, so it ends here on its first tick.
      if (this.delayedLeapReset == 0 && this.isLeaping) {
         this.isLeaping = false;
         this.isLeapImpactReady = false;
         this.leapImpactTimer = 0;
         // The string is reset only while it still reads "leap", which keeps any parry or attack
         // that started during the leap.
         if (this.animationprocedure.equals("leap")) {
            this.animationprocedure = "empty";
         }
      }

      // isParrying is the server's; a client keeps the synced parry until the synced end
      if (!this.m_9236_().f_46443_ && !this.isParrying && this.animationprocedure.equals("parry")) {
         this.animationprocedure = "empty";
      }

      // Fallback cleanup when no action is running: a stale "attack" clears on the next tick whose
      // f_19797_ is a multiple of 36, and a stale "leap" on the next multiple of 28.
      if (!this.animationprocedure.equals("empty") && !this.isLeaping && !this.isJumpAttacking && !this.isParrying) {
         if (this.animationprocedure.equals("attack")) {
            if (this.f_19797_ % 36 == 0) {
               this.animationprocedure = "empty";
            }
         } else if (this.animationprocedure.equals("leap") && this.f_19797_ % 28 == 0) {
            this.animationprocedure = "empty";
         }
      }

   }

   // Adopts the target of a nearby Gastonball boss
   private void syncTargetWithGastonball() {
      if (!this.m_9236_().f_46443_) {
         AABB searchBox = this.m_20191_().m_82400_(32.0D);
         List<GastonballEntity> bosses = this.m_9236_().m_6443_(GastonballEntity.class, searchBox, (e) -> {
            return e.m_6084_() && e.m_5448_() != null;
         });

         for(GastonballEntity boss : bosses) {
            LivingEntity bossTarget = boss.m_5448_();
            if (bossTarget == null || !bossTarget.m_6084_() || this.isFriendlySwordgaston(bossTarget) || this.isGastonballBoss(bossTarget)) {
               continue;
            }

            if (bossTarget instanceof Player) {
               Player p = (Player)bossTarget;
               if (p.m_7500_() || p.m_5833_()) {
                  continue;
               }
            }

            // Sets the target only when it differs from the current one, and returns after the
            // first usable boss.
            if (this.m_5448_() != bossTarget) {
               this.m_6710_(bossTarget);
            }
            return;
         }
      }

   }

   public EntityDimensions m_6972_(Pose pose) {
      // A scale of 1.0 leaves the inherited dimensions unchanged.
      return super.m_6972_(pose).m_20388_(1.0F);
   }

   public static void init() {
   }

   public static AttributeSupplier.Builder createAttributes() {
      // Starts from the Mob base builder and overrides eight attribute values.
      AttributeSupplier.Builder builder = Mob.m_21552_();
      builder = builder.m_22268_(Attributes.f_22279_, 0.38D);
      builder = builder.m_22268_(Attributes.f_22276_, 85.0D);
      builder = builder.m_22268_(Attributes.f_22284_, 4.0D);
      builder = builder.m_22268_(Attributes.f_22281_, 15.0D);
      builder = builder.m_22268_(Attributes.f_22277_, 240.0D);
      builder = builder.m_22268_(Attributes.f_22278_, 0.0D);
      builder = builder.m_22268_(Attributes.f_22282_, 0.8D);
      builder = builder.m_22268_(Attributes.f_22288_, 1.0D);
      return builder;
   }

   /**
    * Chooses the clip by priority: parry (flag or string), then leap, then attack, then run, walk
    * or idle from movement. A motion value of 0.03 gives walk on the ground and idle in the air,
    * while anything above 0.05, or m_20142_ being true, gives run.
    */
   private PlayState animationPredicate(AnimationState<SwordgastonEntity> event) {
      if (!this.isParrying && !this.animationprocedure.equals("parry")) {
         if (!this.isLeaping && !this.animationprocedure.equals("leap")) {
            if (!this.animationprocedure.equals("empty")) {
               if (this.animationprocedure.equals("attack")) {
                  return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
               }
            }

            if (!this.m_20142_() && !(this.m_20184_().m_165925_() > 0.05D)) {
               boolean isActuallyMoving = this.m_20184_().m_165925_() > 0.001D && this.m_20096_();
               return isActuallyMoving ? event.setAndContinue(RawAnimation.begin().thenLoop("walk")) : event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            } else {
               return event.setAndContinue(RawAnimation.begin().thenLoop("run"));
            }
         } else {
            return event.setAndContinue(RawAnimation.begin().thenPlay("leap"));
         }
      } else {
         return event.setAndContinue(RawAnimation.begin().thenPlay("parry"));
      }
   }

   /**
    * Counts death ticks and removes the entity on the 20th call, so the death lasts one second at
    * 20 ticks per second.
    */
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

   public void registerControllers(AnimatableManager.ControllerRegistrar data) {
      // A single GeckoLib controller named "controller" with a 3-tick transition, driven by
      // animationPredicate.
      data.add(new AnimationController<>(this, "controller", 3, this::animationPredicate));
   }

   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }

   static {
      // The accessors are registered against this class, in the same order that m_8097_ gives them
      // defaults.
      SHOOT = SynchedEntityData.m_135353_(SwordgastonEntity.class, EntityDataSerializers.f_135035_);
      ANIMATION = SynchedEntityData.m_135353_(SwordgastonEntity.class, EntityDataSerializers.f_135030_);
      TEXTURE = SynchedEntityData.m_135353_(SwordgastonEntity.class, EntityDataSerializers.f_135030_);
      RUN_SOUND = new ResourceLocation("motball", "swordgastonrun");
      SLASH_SOUND = new ResourceLocation("motball", "swordgastoninpact");
      DODGE_SOUND = new ResourceLocation("motball", "gastonball_dodge");
      JUMP_SOUND = new ResourceLocation("motball", "swordgastonjump");
      BLOCK_SOUND = new ResourceLocation("motball", "gastonball_block");
   }

   /**
    * Wind-up, leap and landing as one goal: start begins a 10-tick wind-up, the tick then launches
    * the jump and opens a 25-tick airborne window with one area hit, and endJumpAttack sets a
    * 60-tick cooldown that makes continuation fail. It claims the move, look and jump controls
    * while it runs.
    */
   public class JumpAttackGoal extends Goal {
      private final SwordgastonEntity gaston;
      private LivingEntity jumpTarget;
      private int jumpPrepareTimer;
      private boolean isJumping;
      private int jumpTimer;
      private static final int PREPARE_TIME = 10;
      private static final int JUMP_DURATION = 25;

      public JumpAttackGoal(SwordgastonEntity mob, double speedMod) {
         this.jumpPrepareTimer = 0;
         this.isJumping = false;
         this.jumpTimer = 0;
         this.gaston = mob;
         this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
      }

      public boolean m_8036_() {
         // the flag stands only while this goal's jump runs; one restored from a save has no jump behind it
         if (!this.isJumping) {
            this.gaston.isJumpAttacking = false;
         }

         // The jump is blocked while on cooldown, during a leap, jump or parry, or while an
         // attack, leap or parry animation string is active.
         if (this.gaston.jumpCooldown <= 0 && !this.gaston.isLeaping && !this.gaston.isJumpAttacking && !this.gaston.isParrying) {
            if (!this.gaston.animationprocedure.equals("attack") && !this.gaston.animationprocedure.equals("leap") && !this.gaston.animationprocedure.equals("parry")) {
               LivingEntity target = this.gaston.m_5448_();
               if (target != null && target.m_6084_()) {
                  if (!SwordgastonEntity.this.isFriendlySwordgaston(target) && !SwordgastonEntity.this.isGastonballBoss(target)) {
                     if (target instanceof Player) {
                        Player p = (Player)target;
                        if (p.m_7500_() || p.m_5833_()) {
                           return false;
                        }
                     }

                     // Jump at targets standing higher up or at medium range
                     double heightDiff = target.m_20186_() - this.gaston.m_20186_();
                     double dist = this.gaston.m_20270_(target);
                     // A target 1 block or more above and within 6 blocks qualifies; otherwise a
                     // target 4 to 8 blocks away does, but only while this mob stands on the
                     // ground. A target 5 blocks away on flat ground qualifies, while one 2 blocks
                     // away and 0.5 higher does not.
                     return heightDiff >= 1.0D && dist <= 6.0D || dist >= 4.0D && dist <= 8.0D && this.gaston.m_20096_();
                  } else {
                     return false;
                  }
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }

      public boolean m_8045_() {
         // runs through the wind-up and the jump until endJumpAttack puts the cooldown on
         return this.gaston.jumpCooldown <= 0 && this.jumpTarget != null && this.jumpTarget.m_6084_();
      }

      public void m_8056_() {
         // Locks onto the target current at start, and later ticks keep chasing it even if the
         // mob's target changes.
         this.jumpTarget = this.gaston.m_5448_();
         if (this.jumpTarget != null) {
            this.jumpPrepareTimer = PREPARE_TIME;
            this.gaston.animationprocedure = "attack";
            this.gaston.setAnimation("attack");
            this.gaston.m_5834_();
            SwordgastonEntity.this.playEntitySound(SwordgastonEntity.JUMP_SOUND, 0.8F, 1.0F);
         }
      }

      public void m_8037_() {
         if (this.jumpTarget != null && this.jumpTarget.m_6084_()) {
            this.gaston.m_21563_().m_24960_(this.jumpTarget, 30.0F, 30.0F);
            if (this.jumpPrepareTimer > 0) {
               --this.jumpPrepareTimer;
               // The wind-up emits particles on ticks where f_19797_ is divisible by 3, so about
               // every third tick.
               if (this.gaston.m_9236_() instanceof ServerLevel serverLevel && this.gaston.f_19797_ % 3 == 0) {
                  serverLevel.m_8767_(ParticleTypes.f_123796_, this.gaston.m_20185_() + this.gaston.m_217043_().m_188583_() * 0.3D, this.gaston.m_20186_() + 0.5D, this.gaston.m_20189_() + this.gaston.m_217043_().m_188583_() * 0.3D, 0, 0.0D, 0.12D, 0.0D, 1.0D);
               }

            } else {
               if (!this.isJumping) {
                  // The first tick after the wind-up launches the jump; every later tick counts
                  // the airborne window down.
                  this.executeJumpAttack();
               } else {
                  --this.jumpTimer;
                  if (this.gaston.m_9236_() instanceof ServerLevel serverLevel && this.gaston.f_19797_ % 2 == 0) {
                     serverLevel.m_8767_(ParticleTypes.f_123766_, this.gaston.m_20185_(), this.gaston.m_20186_() + 0.5D, this.gaston.m_20189_(), 0, 0.0D, 0.0D, 0.0D, 1.0D);
                  }

                  // The timer starts at 25 and drops by one each airborne tick, so the single
                  // impact comes on the tenth tick after launch, and only if still airborne then.
                  if (this.jumpTimer == 15 && !this.gaston.m_20096_()) {
                     this.performJumpImpact();
                  }

                  // Landing or using up the window ends the jump and starts the cooldown.
                  if (this.gaston.m_20096_() || this.jumpTimer <= 0) {
                     this.endJumpAttack();
                  }
               }

            }
         } else {
            this.endJumpAttack();
         }
      }

      private void executeJumpAttack() {
         if (this.jumpTarget != null) {
            this.isJumping = true;
            this.gaston.isJumpAttacking = true;
            this.jumpTimer = JUMP_DURATION;
            this.gaston.animationprocedure = "attack";
            this.gaston.setAnimation("attack");
            this.gaston.m_5834_();
            double dx = this.jumpTarget.m_20185_() - this.gaston.m_20185_();
            double dz = this.jumpTarget.m_20189_() - this.gaston.m_20189_();
            // For a target 6 blocks away on x and 8 on z, dist is 10, and the launch velocity
            // becomes (0.48, 0.9, 0.64).
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Within 0.1 blocks of the target no velocity is set, but the jump state and timer
            // still start.
            if (dist > 0.1D) {
               double motionX = dx / dist * 0.8D;
               double motionZ = dz / dist * 0.8D;
               double motionY = 0.9D;
               this.gaston.m_20334_(motionX, motionY, motionZ);
               this.gaston.f_19812_ = true;
            }

            SwordgastonEntity.this.playEntitySound(SwordgastonEntity.JUMP_SOUND, 1.0F, 1.2F);
         }

      }

      private void performJumpImpact() {
         // Hits everything alive within the bounding box grown by 2.5 blocks, apart from allies,
         // Gastonball bosses and the mob itself.
         AABB impactBox = this.gaston.m_20191_().m_82400_(2.5D);
         List<LivingEntity> hitEntities = this.gaston.m_9236_().m_6443_(LivingEntity.class, impactBox, (e1) -> {
            return e1 != null && e1.m_6084_() && e1 != this.gaston && !SwordgastonEntity.this.isFriendlySwordgaston(e1) && !SwordgastonEntity.this.isGastonballBoss(e1);
         });

         for(LivingEntity entity : hitEntities) {
            try {
               // Players take 14 and other living targets 15; the push uses the horizontal
               // direction times 2.2 plus 0.4 upward.
               float damage = entity instanceof Player ? 14.0F : 15.0F;
               entity.m_6469_(this.gaston.m_269291_().m_269333_(this.gaston), damage);
               Vec3 knockbackDir = entity.m_20182_().m_82546_(this.gaston.m_20182_()).m_82541_();
               double knockbackForce = JUMP_KNOCKBACK;
               entity.m_5997_(knockbackDir.f_82479_ * knockbackForce, 0.4D, knockbackDir.f_82481_ * knockbackForce);
               if (this.gaston.m_9236_() instanceof ServerLevel serverLevel) {
                  for(int i = 0; i < 8; ++i) {
                     serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20185_() + this.gaston.m_217043_().m_188583_() * 0.5D, entity.m_20186_() + 1.0D + this.gaston.m_217043_().m_188583_() * 0.3D, entity.m_20189_() + this.gaston.m_217043_().m_188583_() * 0.5D, 0, 0.0D, 0.1D, 0.0D, 1.0D);
                  }
               }
            } catch (Exception ignored) {
            }
         }

         // Unlike the leap, the impact sound plays even when nothing was hit; its pitch is 0.9
         // plus a random amount scaled by 0.2.
         SwordgastonEntity.this.playEntitySound(SwordgastonEntity.SLASH_SOUND, 1.1F, 0.9F + this.gaston.m_217043_().m_188501_() * 0.2F);
      }

      /**
       * Called on landing, on timeout, on a lost target and from stop, so any way out of the goal
       * puts the 60-tick cooldown on.
       */
      private void endJumpAttack() {
         this.isJumping = false;
         this.gaston.isJumpAttacking = false;
         this.jumpTimer = 0;
         this.jumpPrepareTimer = 0;
         this.gaston.jumpCooldown = JUMP_COOLDOWN_MAX;
         this.gaston.animationprocedure = "empty";
      }

      public void m_8041_() {
         this.endJumpAttack();
      }
   }

   /**
    * The melee goal, gated on the same action flags as the jump. It uses its own reach formula and
    * starts each swing with an animation and sound that are locked out for 10 ticks.
    */
   public class ShieldMeleeAttackGoal extends MeleeAttackGoal {
      private final SwordgastonEntity gaston;
      private boolean slashSoundPlayed = false;
      private int attackTick = 0;

      public ShieldMeleeAttackGoal(SwordgastonEntity mob, double speedMod, boolean followingTargetEvenIfNotSeen) {
         super(mob, speedMod, followingTargetEvenIfNotSeen);
         this.gaston = mob;
      }

      public boolean m_8036_() {
         if (!this.gaston.isJumpAttacking && !this.gaston.isLeaping && !this.gaston.isParrying) {
            LivingEntity target = this.gaston.m_5448_();
            if (target != null && target.m_6084_() && !SwordgastonEntity.this.isFriendlySwordgaston(target) && !SwordgastonEntity.this.isGastonballBoss(target)) {
               if (target instanceof Player) {
                  Player p = (Player)target;
                  if (p.m_7500_() || p.m_5833_()) {
                     return false;
                  }
               }

               return super.m_8036_();
            } else {
               return false;
            }
         } else {
            return false;
         }
      }

      /**
       * Compared against squared distance: a mob width of 1.0 and a target width of 0.6 give 1.0 +
       * 0.6 + 0.5 = 2.1, about 1.45 blocks.
       */
      protected double m_6639_(LivingEntity entity) {
         return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_() + 0.5D;
      }

      protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
         if (!SwordgastonEntity.this.isFriendlySwordgaston(enemy) && !SwordgastonEntity.this.isGastonballBoss(enemy)) {
            if (!this.gaston.isJumpAttacking) {
               double reach = this.m_6639_(enemy);
               // The animation and sound start at most once per 10-tick window, independently of
               // the damage below, so a swing can show and sound without landing.
               if (distToEnemySqr <= reach && !this.slashSoundPlayed) {
                  this.gaston.animationprocedure = "attack";
                  this.gaston.setAnimation("attack");
                  this.gaston.m_5834_();
                  this.slashSoundPlayed = true;
                  this.attackTick = 0;
                  SwordgastonEntity.this.playEntitySound(SwordgastonEntity.SLASH_SOUND, 1.0F, 1.0F);
               }

               // Damage needs both the reach test and m_25564_ to pass; m_25563_ then resets the
               // attack timing.
               if (distToEnemySqr <= reach && this.m_25564_() && !SwordgastonEntity.this.isFriendlySwordgaston(enemy) && !SwordgastonEntity.this.isGastonballBoss(enemy)) {
                  this.m_25563_();
                  // Players take 7 and other living targets 15.
                  float damage = enemy instanceof Player ? 7.0F : 15.0F;
                  enemy.m_6469_(this.gaston.m_269291_().m_269333_(this.gaston), damage);
                  this.gaston.m_19970_(this.gaston, enemy);
               }

            }
         }
      }

      public void m_8037_() {
         super.m_8037_();
         if (this.slashSoundPlayed) {
            ++this.attackTick;
            // After 10 ticks the next swing may show again, and "attack" is cleared unless a jump
            // attack now owns that string.
            if (this.attackTick >= 10) {
               this.slashSoundPlayed = false;
               if (this.gaston.animationprocedure.equals("attack") && !this.gaston.isJumpAttacking) {
                  this.gaston.animationprocedure = "empty";
               }
            }
         }

      }

      /**
       * Leaving the goal clears the swing lock and any leftover "attack" string, so the movement
       * clips take over again.
       */
      public void m_8041_() {
         super.m_8041_();
         this.slashSoundPlayed = false;
         if (this.gaston.animationprocedure.equals("attack")) {
            this.gaston.animationprocedure = "empty";
         }

      }
   }
}
