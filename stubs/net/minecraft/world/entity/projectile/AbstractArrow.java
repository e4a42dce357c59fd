// Stand-in for Minecraft 1.20.1 (not the real game): an arrow: flies with gravity, hits the first entity or block on its way, sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	private static final EntityDataAccessor<Boolean> DATA_CRIT = SynchedEntityData.m_135353_(AbstractArrow.class, EntityDataSerializers.f_135035_);
	public boolean f_36703_;
	private BlockPos stuckIn;
	private double baseDamage = 2;
	private int knockback, life;
	public Pickup pickup = Pickup.DISALLOWED;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
		setOwner(shooter);
		if (shooter instanceof Player)
			pickup = Pickup.ALLOWED;
	}

	@Override
	protected void m_8097_() {
		f_19804_.m_135372_(DATA_CRIT, false);
	}

	public void m_36781_(double damage) {
		baseDamage = damage;
	}

	public double m_36789_() {
		return baseDamage;
	}

	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	public int m_150123_() {
		return knockback;
	}

	public void m_36762_(boolean crit) {
		f_19804_.m_135381_(DATA_CRIT, crit);
	}

	public boolean m_36792_() {
		return f_19804_.m_135370_(DATA_CRIT);
	}

	protected abstract ItemStack m_7941_();

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_36703_) {
			if (!m_9236_().m_8055_(stuckIn).m_280296_()) {
				f_36703_ = false;
				m_20256_(Vec3.f_82478_);
			} else if (++life >= 1200)
				m_146870_();
			return;
		}
		Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
		HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() != HitResult.Type.MISS)
			to = hit.getLocation();
		EntityHitResult entityHit = findHitEntity(from, to);
		if (entityHit != null)
			hit = entityHit;
		if (hit.m_6662_() != HitResult.Type.MISS)
			onHit(hit);
		if (m_213877_() || f_36703_)
			return;
		Vec3 v = m_20184_();
		m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
		// Drag stays 0.99 here even in water, unlike the game, which slows an arrow in water with
		// 0.6 per tick.
		v = v.m_82490_(0.99);
		m_20256_(isNoGravity() ? v : v.m_82520_(0, -0.05, 0));
		faceMotion();
		checkInsideBlocks();
	}

	// the nearest entity whose slightly grown box the segment passes through
	protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
		AABB sweep = m_20191_().expandTowards(m_20184_()).m_82400_(1);
		EntityHitResult best = null;
		double bestDist = Double.MAX_VALUE;
		for (Entity e : m_9236_().m_6443_(Entity.class, sweep, this::canHitEntity)) {
			Vec3 at = e.m_20191_().m_82400_(0.3).clip(from, to).orElse(null);
			if (at != null && from.m_82557_(at) < bestDist) {
				bestDist = from.m_82557_(at);
				best = new EntityHitResult(e, at);
			}
		}
		return best;
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		Entity target = hit.m_82443_();
		int damage = Mth.m_14165_(Math.max(0, m_20184_().length() * baseDamage));
		if (m_36792_())
			damage += f_19796_.m_188503_(damage / 2 + 2);
		Entity owner = m_19749_();
		DamageSource source = m_269291_().arrow(this, owner == null ? this : owner);
		if (m_6060_())
			target.m_20254_(5);
		if (target.m_6469_(source, damage)) {
			if (target instanceof LivingEntity living) {
				if (!m_9236_().m_5776_())
					living.m_21317_(living.m_21234_() + 1);
				if (knockback > 0) {
					// Knockback ignores the target's knockback resistance here, while the game
					// scales the push down by it.
					Vec3 push = new Vec3(m_20184_().f_82479_, 0, m_20184_().f_82481_).m_82541_().m_82490_(knockback * 0.6);
					if (push.lengthSqr() > 0)
						living.m_5997_(push.f_82479_, 0.1, push.f_82481_);
				}
				m_7761_(living);
			}
			m_5496_(SoundEvents.f_11686_, 1, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
			m_146870_();
		} else {
			m_20256_(m_20184_().m_82490_(-0.1));
			m_146922_(m_146908_() + 180);
			// A bounced arrow that has almost stopped is removed here without dropping anything,
			// while the game first drops its pickup item when pickup is ALLOWED.
			if (m_20184_().lengthSqr() < 1.0E-7)
				m_146870_();
		}
	}

	@Override
	protected void m_8060_(BlockHitResult hit) {
		super.m_8060_(hit);
		stuckIn = hit.m_82425_();
		Vec3 back = hit.getLocation().m_82546_(m_20182_());
		m_20256_(back);
		Vec3 at = hit.getLocation().m_82546_(back.m_82541_().m_82490_(0.05));
		m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
		f_36703_ = true;
		m_36762_(false);
	}

	protected void m_7761_(LivingEntity target) {
	}

	@Override
	public void playerTouch(Player player) {
		if (m_9236_().m_5776_() || !f_36703_ || pickup == Pickup.DISALLOWED || pickup == Pickup.CREATIVE_ONLY && !player.m_150110_().f_35937_)
			return;
		if (pickup == Pickup.CREATIVE_ONLY || player.m_150109_().add(m_7941_()))
			m_146870_();
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Only damage, crit and pickup are saved here, while the game also saves whether the arrow
		// is stuck and its life, so a stuck arrow read back from this tag flies again.
		tag.putDouble("damage", baseDamage);
		tag.m_128379_("crit", m_36792_());
		tag.m_128405_("pickup", pickup.ordinal());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		baseDamage = tag.getDouble("damage");
		m_36762_(tag.m_128471_("crit"));
		pickup = Pickup.values()[tag.m_128451_("pickup")];
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
