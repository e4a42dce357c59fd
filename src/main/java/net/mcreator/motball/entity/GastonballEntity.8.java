package net.mcreator.motball.entity;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.animatable.GeoEntity;

public class GastonballEntity extends Monster implements GeoEntity {
    private final ServerBossEvent bossEvent;
    private boolean deathAnimationStarted = false;
    private boolean isEnraged = false;
    private boolean minionsSummoned = false;
    private boolean bossMusicPlaying = false;
    private boolean isEnrageInvulnerable = false;
    private int postMinionRecoveryTicks = 0;
    private boolean isMeleeAttacking = false;
    private int attackCooldown = 0;
    private int postEnrageCooldown = 0;
    private int punchCounter = 0;
    private int noHitTicks = 0;
    private int lastMusicPlayTick = -4588;
    private LivingEntity priorityTarget = null;
    private int priorityTargetTicks = 0;
    private static final SoundEvent GASTONBALL_DEATH = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_death"), 16.0F);
    private static final SoundEvent GASTONBALL_HURT = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_hurt"), 16.0F);
    private static final SoundEvent GASTONBALL_PUNCH = SoundEvent.m_262856_(new ResourceLocation("motball", "gastonball_punch"), 20.0F);
    private static final SoundEvent GASTON_BOSSMUSIC = SoundEvent.m_262856_(new ResourceLocation("motball", "gaston_bossmusic"), 256.0F);
    private int tauntActiveTicks = 0;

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
            finalDamage = 5.0F; // much lower damage vs players
        } else {
            float healthScaledPortion = target.m_21233_() * 0.02F;
            if (this.isEnraged) {
                healthScaledPortion *= 1.8F;
            }
            float baseDamage = 16.0F + healthScaledPortion;
            // Punch beats resistance: each resistance level multiplies the punch by +120%.
            if (target.m_21023_(MobEffects.f_19606_)) {
                int resistanceLevel = target.m_21124_(MobEffects.f_19606_).m_19564_() + 1;
                float resistanceMultiplier = 1.0F + resistanceLevel * 1.2F;
                baseDamage *= resistanceMultiplier;
            }
            finalDamage = Math.min(baseDamage, 210.0F);
        }
        boolean wasHurt = target.m_6469_(this.m_9236_().m_269111_().m_269333_(this), finalDamage);
        // Player killed by the punch
        if (wasHurt && target instanceof Player && !target.m_6084_() && !this.m_9236_().m_5776_()) {
            triggerPlayerKillBehavior();
            return true;
        }
        if (!this.m_9236_().m_5776_() && wasHurt && target.m_6084_()) {
            this.noHitTicks = 0;
            // Keep the hit target hunted
            this.priorityTarget = target;
            this.priorityTargetTicks = 120;
            this.resetJumpCounter();
        }
        this.attackCooldown = this.minionsSummoned && target instanceof Player ? 100 : (isEnraged ? 10 : 20);
        this.postEnrageCooldown = Math.max(0, this.postEnrageCooldown - 5);
        this.punchCounter++;
        if (this.punchCounter >= 7 && !this.m_9236_().m_5776_() && (shouldPrioritizeSlam() || this.f_19796_.m_188501_() < 0.85F)) {
            this.m_5448_();
            this.triggerAnimationEvent("slam");
            this.performSlam();
            this.punchCounter = 0;
        }
        return true;
    }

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

    @Override
	public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
        if (!this.deathAnimationStarted && !this.m_9236_().m_5776_() && player.m_9236_() == this.m_9236_() && !bossMusicPlaying && isPlayerMusicEnabled(player)) {
            this.lastMusicPlayTick = this.f_19797_ - 4588;
        }
    }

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

	public void m_147240_(double strength, double x, double z) {}

    @Override
	public void m_5997_(double x, double y, double z) {}
}
