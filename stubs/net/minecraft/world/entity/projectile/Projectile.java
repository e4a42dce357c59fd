// Stand-in for Minecraft 1.20.1 (not the real game): a thrown or shot entity with an owner, aimed by shoot.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.cachedOwner = owner;
		this.ownerUUID = owner == null ? null : owner.m_20148_();
	}

	public Entity m_19749_() {
		// Here a cached owner is returned even after it is removed, while the game looks the UUID
		// up again once the cached entity is removed.
		if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level)
			cachedOwner = level.getEntity(ownerUUID);
		return cachedOwner;
	}

	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy,
				f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
		m_20256_(dir);
		faceMotion();
	}

	protected void faceMotion() {
		Vec3 v = m_20184_();
		m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)) * -1);
		setXRot((float) -Math.toDegrees(Math.atan2(v.f_82480_, v.m_165924_())));
	}

	@Override
	public void m_8119_() {
		Entity owner = m_19749_();
		if (!leftOwner && (owner == null || !owner.m_20191_().intersects(m_20191_().m_82400_(1))))
			leftOwner = true;
		super.m_8119_();
	}

	protected boolean canHitEntity(Entity target) {
		if (target.m_5833_() || !target.m_6084_() || target == this)
			return false;
		Entity owner = m_19749_();
		return owner == null || leftOwner || !owner.m_20365_(target) && owner != target;
	}

	protected void onHit(HitResult hit) {
		if (hit instanceof EntityHitResult entityHit)
			m_5790_(entityHit);
		else if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK)
			m_8060_(blockHit);
	}

	protected void m_5790_(EntityHitResult hit) {
	}

	protected void m_8060_(BlockHitResult hit) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		if (ownerUUID != null)
			tag.m_128359_("Owner", ownerUUID.toString());
		tag.m_128379_("LeftOwner", leftOwner);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128441_("Owner")) {
			ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
			cachedOwner = null;
		}
		leftOwner = tag.m_128471_("LeftOwner");
	}
}
