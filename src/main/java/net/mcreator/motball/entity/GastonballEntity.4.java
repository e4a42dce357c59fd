package net.mcreator.motball.entity;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

public class GastonballEntity extends Monster implements GeoEntity {
	private boolean minionsSummoned = false;
	private int punchCounter = 0;
	private int noHitTicks = 0;
	private int escapeJumpAttempts = 0;
	private int consecutiveJumpCount = 0;
	private boolean forceSprintAnimation = false;
	private int climbTicks = 0;
	private double climbStartY = 0.0;
	private int stuckWithTargetTicks = 0;

	private static final SoundEvent GASTONBALL_BLOCK = SoundEvent
			.m_262856_(new ResourceLocation("motball", "gastonball_block"), 16.0F);
	private static final SoundEvent GASTONBALL_SLAM = SoundEvent
			.m_262856_(new ResourceLocation("motball", "gastonball_slam"), 26.0F);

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
		return shaftAirCount >= 3;
	}

	private void resetJumpCounter() {
		consecutiveJumpCount = 0;
	}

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
		for (double d = 2.0D; d < distance && d < 6.0D; d += 1.0D) {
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

	private int getWallHeight(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return 0;
		Vec3 bossPos = m_20182_();
		Vec3 targetPos = target.m_20182_();
		Vec3 direction = targetPos.m_82546_(bossPos).m_82541_();
		double distance = bossPos.m_82554_(targetPos);
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (double d = 2.0D; d < distance && d < 6.0D; d += 1.0D) {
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

		if (wallHeight > 0 && wallHeight <= 4) {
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
		} else if (wallHeight > 4) {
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

	private Vec3 getSafeMinionSpawnPosition(Vec3 requested) {
		return getSimpleMinionSpawnPosition(requested, 3.0D);
	}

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

}
