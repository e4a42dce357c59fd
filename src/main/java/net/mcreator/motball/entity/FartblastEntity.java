/*
 * Defines a projectile built on AbstractArrow that shows a fixed item stack, spawns through a
 * Forge spawning packet, and handles its own hits and launches. On an entity hit, a shot owned by
 * a FartblastergastonEntity that meets a player holding a ShieldItem wears down the shield instead
 * of dealing damage, then removes itself. Any other living target takes computed damage and
 * horizontal knockback, after which the entity-hit procedure runs. Block hits run the superclass
 * logic and then a block procedure. The static shoot overloads create, aim, configure and add the
 * projectile to the level, then play a sound looked up in the registry.
 */
package net.mcreator.motball.entity;

import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.mcreator.motball.procedures.FartblastProjectileHitsBlockProcedure;
import net.mcreator.motball.procedures.FartblastProjectileHitsLivingEntityProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class FartblastEntity extends AbstractArrow implements ItemSupplier {
    /**
     * Built once, when the class is first loaded, from the FARTBULLET registry object, and shared
     * by every instance through m_7846_ and m_7941_.
     */
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(MotballModItems.FARTBULLET.get());

    /**
     * Ignores the packet's contents and always uses the registered FARTBLAST type.
     */
    public FartblastEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(MotballModEntities.FARTBLAST.get(), world);
    }

    public FartblastEntity(EntityType<? extends FartblastEntity> type, Level world) {
        super(type, world);
    }

    public FartblastEntity(EntityType<? extends FartblastEntity> type, double x, double y, double z, Level world) {
        super(type, x, y, z, world);
    }

    public FartblastEntity(EntityType<? extends FartblastEntity> type, LivingEntity entity, Level world) {
        super(type, entity, world);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @OnlyIn(Dist.CLIENT)
    public ItemStack m_7846_() {
        return PROJECTILE_ITEM;
    }

    protected ItemStack m_7941_() {
        return PROJECTILE_ITEM;
    }

    @Override
    protected void m_7761_(LivingEntity entity) {
        super.m_7761_(entity);
        // After the superclass step, the value is set to one less than m_21234_(), so each call
        // lowers it by one.
        entity.m_21317_(entity.m_21234_() - 1);
    }

    public void m_5790_(EntityHitResult entityHitResult) {
        // Shield-disable logic
        if (this.m_19749_() instanceof FartblastergastonEntity
                && entityHitResult.m_82443_() instanceof Player player
                && (player.m_6117_() && player.m_21211_().m_41720_() instanceof ShieldItem)) {
            ItemStack shieldStack = player.m_21211_();
            // Applies 500 to the shield stack; the callback passes the player's m_7655_() to
            // m_21190_.
            shieldStack.m_41622_(500, player, p -> p.m_21190_(player.m_7655_()));
            player.m_36335_().m_41524_(shieldStack.m_41720_(), 90);
            player.m_5810_();
            m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.PLAYERS, 1, 1);
            // These particles are emitted only when the level is a ServerLevel: five of them,
            // spread 0.2 on each axis, one unit above m_20186_().
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(),
                        player.m_20186_() + 1, player.m_20189_(), 5, 0.2, 0.2, 0.2, 0.05);
            }

            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
            // The cast below relies on the level being a ServerLevel whenever m_5776_() is false;
            // the explosion has no source, power 0.5 and ExplosionInteraction.NONE.
            if (!m_9236_().m_5776_()) {
                m_9236_().m_255391_(null, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 0.5f,
                        false, Level.ExplosionInteraction.NONE);
                ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123806_, player.m_20185_(),
                        player.m_20186_() + 0.5, player.m_20189_(), 5, 0.2, 0.2, 0.2, 0.05);
            }

            // Returning here skips both the damage block and the hit procedure for a shielding
            // player.
            this.m_146870_();
            return;
        }

        // base damage trigger only when not shield-interacting
        if (entityHitResult.m_82443_() instanceof LivingEntity livingEntity) {
            // The damage source depends on the shooter: a Player, another LivingEntity, or
            // anything else, including no owner at all.
            Entity shooter = this.m_19749_();
            DamageSource common;
            if (shooter instanceof Player player) {
                common = this.m_269291_().m_269075_(player);
            } else if (shooter instanceof LivingEntity living) {
                common = this.m_269291_().m_269333_(living);
            } else {
                common = this.m_269291_().m_269264_();
            }
            float baseDamage = (float) this.m_36789_();
            // Adds m_188503_((int)(base/2)+2) when m_36792_() is true; for a base of 5.5 the
            // argument is (int)2.75 + 2 = 4.
            if (this.m_36792_()) baseDamage += this.f_19796_.m_188503_((int) (baseDamage / 2) + 2);

            // Knockback, fire and the sound happen only when m_6469_ returns true.
            if (livingEntity.m_6469_(common, baseDamage)) {
                if (this.m_150123_() > 0) {
                    double kx = entityHitResult.m_82443_().m_20185_() - this.m_20185_();
                    double kz = entityHitResult.m_82443_().m_20189_() - this.m_20189_();
                    // The horizontal direction from projectile to target is normalised, and the
                    // 0.001 floor avoids dividing by zero at the same x/z. For kx=3 and kz=4,
                    // mag=5, so a knockback of 12 pushes 3/5·12·0.6=4.32 and 5.76, with 0.1
                    // upward.
                    double mag = Math.max(Math.sqrt(kx * kx + kz * kz), 0.001);
                    livingEntity.m_5997_(kx / mag * this.m_150123_() * 0.6, 0.1, kz / mag * this.m_150123_() * 0.6);
                }
                if (this.m_6060_()) {
                    livingEntity.m_20254_(5);
                }
                // With m_188501_() at 0 the pitch is 1.2/0.9≈1.33; at 1 it is 1.2/1.1≈1.09.
                this.m_5496_(SoundEvents.f_11686_, 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
            }
        }

        // Runs for every entity hit that the shield branch did not divert, including non-living
        // ones.
        FartblastProjectileHitsLivingEntityProcedure.execute(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), entityHitResult.m_82443_());
        this.m_146870_();
    }

    @Override
    public void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        // Receives the integer coordinates of the hit block's position.
        FartblastProjectileHitsBlockProcedure.execute(m_9236_(), blockHitResult.m_82425_().m_123341_(), blockHitResult.m_82425_().m_123342_(), blockHitResult.m_82425_().m_123343_());
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Returns the same 0.75 by 0.75 size for every pose.
        return EntityDimensions.m_20395_(0.75F, 0.75F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Checked only after the superclass tick has run.
        if (this.f_36703_)
            this.m_146870_();
    }

    public static FartblastEntity shoot(Level world, LivingEntity entity, RandomSource source) {
        // Defaults to a power of 2.4, damage 5.5 and knockback 12.
        return shoot(world, entity, source, 2.4F, 5.5, 12);
    }

    public static FartblastEntity shoot(Level world, LivingEntity entity, RandomSource source, float pullingPower) {
        // Scales the default power, so a pullingPower of 0.5 gives 1.2.
        return shoot(world, entity, source, pullingPower * 2.4F, 5.5, 12);
    }

    public static FartblastEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
        FartblastEntity entityarrow = new FartblastEntity(MotballModEntities.FARTBLAST.get(), entity, world);
        // Aims along the shooter's m_20252_(1) vector at speed power·2 (4.8 by default) with 0
        // spread.
        entityarrow.m_6686_(entity.m_20252_(1).f_82479_, entity.m_20252_(1).f_82480_, entity.m_20252_(1).f_82481_, power * 2, 0);
        entityarrow.m_20225_(true);
        entityarrow.m_36762_(false);
        entityarrow.m_36781_(damage);
        entityarrow.m_36735_(knockback);
        world.m_7967_(entityarrow);
        // Pitch is 1/(r·0.5+1) + power/2; at the default power of 2.4 and r=0 this gives 1 + 1.2 =
        // 2.2.
        world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:abigolfart")),
                SoundSource.PLAYERS, 1,
                1f / (random.m_188501_() * 0.5f + 1f) + (power / 2));
        return entityarrow;
    }

    /**
     * Aims at a target with a fixed 4.8 and 12 instead of taking a power argument, and sets the
     * same damage and knockback as the defaults.
     */
    public static FartblastEntity shoot(LivingEntity entity, LivingEntity target) {
        FartblastEntity entityarrow = new FartblastEntity(MotballModEntities.FARTBLAST.get(), entity, entity.m_9236_());
        double dx = target.m_20185_() - entity.m_20185_();
        // dy holds the target's absolute height minus 1.1 rather than a difference; the
        // projectile's own m_20186_() is subtracted on the next line.
        double dy = target.m_20186_() + target.m_20192_() - 1.1;
        double dz = target.m_20189_() - entity.m_20189_();
        // Adds 0.2 times the horizontal distance as upward lift, so dx=6 and dz=8 give hypot 10
        // and +2.0.
        entityarrow.m_6686_(dx, dy - entityarrow.m_20186_() + Math.hypot(dx, dz) * 0.2F, dz, 4.8F, 12);
        entityarrow.m_20225_(true);
        entityarrow.m_36781_(5.5);
        entityarrow.m_36735_(12);
        entityarrow.m_36762_(false);
        entity.m_9236_().m_7967_(entityarrow);
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:abigolfart")),
                SoundSource.PLAYERS, 1,
                1f / (RandomSource.m_216327_().m_188501_() * 0.5f + 1f));
        return entityarrow;
    }
}
