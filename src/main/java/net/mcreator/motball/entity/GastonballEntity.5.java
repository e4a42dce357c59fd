package net.mcreator.motball.entity;
import java.util.List;
import net.mcreator.motball.init.MotballModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

public class GastonballEntity extends Monster implements GeoEntity {
	public String animationprocedure = "empty";
	private boolean deathAnimationStarted = false;

	private boolean isEnraged = false;
	private boolean minionsSummoned = false;
	private boolean bossInvulnerable = false;
	private boolean isEnrageInvulnerable = false;
	private int enrageInvulnerableTicks = 0;
	private boolean isMeleeAttacking = false;

	// Taunt Invulnerability
	private boolean isTauntInvulnerable = false;
	private int tauntInvulnerableTicks = 0;

	private int attackCooldown = 0;
	private int postEnrageCooldown = 0;
	private int minionLockTicks = 0;

	private int punchCounter = 0;
	private int slamCounter = 0;

	private int cheeseDetectionCooldown = 0;
	private static final int CHEESE_DETECTION_DELAY = 180;

	private boolean isJumpSlamming = false;
	private int jumpSlamPhase = 0;
	private int jumpSlamTicks = 0;
	private boolean isJumping = false;
	private boolean isEscapeJumping = false;
	private boolean forceSprintAnimation = false;

	private int climbTicks = 0;
	private double climbStartY = 0.0;
	private boolean isGapJumping = false;

	private int animationLockTicks = 0;

	private static final net.minecraft.sounds.SoundEvent GASTONBALL_SPAWN = net.minecraft.sounds.SoundEvent.m_262856_(new net.minecraft.resources.ResourceLocation("motball", "gastonball_spawn"), 30.0F);
	private static final net.minecraft.sounds.SoundEvent GASTONBALL_BLOCK = net.minecraft.sounds.SoundEvent.m_262856_(new net.minecraft.resources.ResourceLocation("motball", "gastonball_block"), 16.0F);
	private static final net.minecraft.sounds.SoundEvent GASTONBALL_DODGE = net.minecraft.sounds.SoundEvent.m_262856_(new net.minecraft.resources.ResourceLocation("motball", "gastonball_dodge"), 27.0F);
	private static final net.minecraft.sounds.SoundEvent GASTONBALL_SLAM = net.minecraft.sounds.SoundEvent.m_262856_(new net.minecraft.resources.ResourceLocation("motball", "gastonball_slam"), 26.0F);
	private static final net.minecraft.sounds.SoundEvent GASTONBALL_CLAP = net.minecraft.sounds.SoundEvent.m_262856_(new net.minecraft.resources.ResourceLocation("motball", "gastonball_clap"), 20.0F);
	private static final net.minecraft.sounds.SoundEvent GASTONBALL_ENRAGE = net.minecraft.sounds.SoundEvent.m_262856_(new net.minecraft.resources.ResourceLocation("motball", "gastonball_enrage"), 26.0F);

	private int tauntCooldown = 1200;
	private int tauntActiveTicks = 0;

	private void performHouseSlam(LivingEntity target) {
		if (this.m_9236_().m_5776_() || target == null)
			return;

		this.m_5496_(GASTONBALL_SLAM, 2.5F, 0.7F);
		this.triggerAnimationEvent("slam");

		int centerX = Mth.m_14107_(this.m_20185_());
		int centerY = Mth.m_14107_(this.m_20186_());
		int centerZ = Mth.m_14107_(this.m_20189_());

		int targetX = Mth.m_14107_(target.m_20185_());
		int targetY = Mth.m_14107_(target.m_20186_());
		int targetZ = Mth.m_14107_(target.m_20189_());

		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		double dist = Math.sqrt(dx * dx + dz * dz);

		int breakCenterX, breakCenterZ;
		if (dist > 1.0) {
			breakCenterX = Mth.m_14107_((this.m_20185_() + target.m_20185_()) / 2.0);
			breakCenterZ = Mth.m_14107_((this.m_20189_() + target.m_20189_()) / 2.0);
		} else {
			breakCenterX = targetX;
			breakCenterZ = targetZ;
		}
		int breakCenterY = targetY;

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int bx = -2; bx <= 2; bx++) {
			for (int bz = -2; bz <= 2; bz++) {
				for (int by = -1; by <= 3; by++) {
					mutablePos.m_122178_(breakCenterX + bx, breakCenterY + by, breakCenterZ + bz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);

					if (!this.m_9236_().m_46859_(mutablePos) && isBlockBreakable(mutablePos, state)) {
						this.m_9236_().m_7731_(mutablePos, Blocks.f_50016_.m_49966_(), 3);
					}
				}
			}
		}

		AABB damageArea = new AABB(breakCenterX - 2, breakCenterY - 1, breakCenterZ - 2, breakCenterX + 2, breakCenterY + 4, breakCenterZ + 2);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !isProtectedMinion(e instanceof Mob m ? m : null)) {
				float houseSlamDamage = e instanceof Player ? 1.0F : 40.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), houseSlamDamage);
				Vec3 knockback = e.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(2.0D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 0.8D, knockback.f_82481_));
			}
		}

		for (int i = 0; i < 6; i++) {
			int sx = breakCenterX + this.f_19796_.m_188503_(5) - 2;
			int sy = breakCenterY + this.f_19796_.m_188503_(4) - 1;
			int sz = breakCenterZ + this.f_19796_.m_188503_(5) - 2;
			this.m_9236_().m_6263_(null, (double) sx, (double) sy, (double) sz, GASTONBALL_SLAM, SoundSource.HOSTILE, 2.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
		}

		if (!this.m_9236_().m_5776_()) {
			ServerLevel serverLevel = (ServerLevel) this.m_9236_();
			serverLevel.m_8767_(ParticleTypes.f_123813_, (double) breakCenterX + 0.5D, (double) breakCenterY + 1.0D, (double) breakCenterZ + 0.5D, 3, 0.5D, 0.5D, 0.5D, 0.0D);
		}

		this.punchCounter = 0;
		this.cheeseDetectionCooldown = CHEESE_DETECTION_DELAY;
	}

	private boolean isPlayerInTwoBlockHole(Player player) {
		if (player == null || !player.m_6084_())
			return false;

		BlockPos playerPos = player.m_20183_();
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

		boolean hasWallNorth = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122012_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasWallSouth = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122019_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasWallEast = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122029_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasWallWest = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_122024_())).m_60838_(this.m_9236_(), mutablePos);

		boolean hasAirAbove = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_7494_())).m_60795_();
		boolean hasSolidBelow = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_7495_())).m_60838_(this.m_9236_(), mutablePos);
		boolean hasCeiling = this.m_9236_().m_8055_(mutablePos.m_122190_(playerPos.m_6630_(1))).m_60838_(this.m_9236_(), mutablePos);

		return hasWallNorth && hasWallSouth && hasWallEast && hasWallWest && hasSolidBelow && hasAirAbove && hasCeiling;
	}

	private void yankPlayerFromHole(Player player) {
		if (player == null || !player.m_6084_() || this.m_9236_().m_5776_())
			return;

		this.m_5496_(GASTONBALL_DODGE, 1.5F, 1.2F);
		this.triggerAnimationEvent("dodge", true);

		Vec3 toPlayer = player.m_20182_().m_82546_(this.m_20182_()).m_82541_();
		Vec3 yankVelocity = new Vec3(toPlayer.f_82479_ * 0.8D, 2.5D, toPlayer.f_82481_ * 0.8D);
		player.m_20256_(yankVelocity);
		player.m_6469_(this.m_9236_().m_269111_().m_269333_(this), 3.0F);
		this.m_9236_().m_5594_(null, player.m_20183_(), GASTONBALL_BLOCK, SoundSource.HOSTILE, 1.5F, 1.2F);
	}

	private void faceTargetSmooth(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
		float currentYaw = this.m_146908_();
		float delta = Mth.m_14177_(targetYaw - currentYaw);
		this.m_146922_(Math.abs(delta) < 370.0F ? targetYaw : currentYaw + Math.signum(delta) * 370.0F);
		this.f_20886_ = this.m_146908_();
		this.f_20884_ = this.m_146908_();
		this.f_20885_ = this.m_146908_();
		this.f_20883_ = this.m_146908_();
		this.m_21563_().m_24960_(target, 90.0F, 90.0F);
	}

	private void faceTargetInstant(LivingEntity target) {
		if (target == null || !target.m_6084_())
			return;
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
		this.m_146922_(targetYaw);
		this.f_20886_ = targetYaw;
		this.f_20884_ = targetYaw;
		this.f_20885_ = targetYaw;
		this.f_20883_ = targetYaw;
		this.m_21563_().m_24960_(target, 90.0F, 90.0F);
	}

	private boolean isProtectedMinion(Mob mob) {
		if (mob == null)
			return false;
		ResourceLocation loc = net.minecraft.world.entity.EntityType.m_20613_(mob.m_6095_());
		if (loc == null)
			return false;
		String name = loc.m_135815_().toLowerCase();
		return name.contains("armoredgaston") || name.contains("fartblastergaston") || name.contains("swordgaston");
	}

	private void teleportStrayMinions() {
		if (!this.minionsSummoned || this.m_9236_().m_5776_())
			return;

		AABB searchBox = this.m_20191_().m_82400_(90.0D);
		List<Mob> minions = this.m_9236_().m_45976_(Mob.class, searchBox);

		for (int i = 0; i < minions.size(); i++) {
			Mob minion = minions.get(i);
			if (!isProtectedMinion(minion) || !minion.m_6084_())
				continue;

			double distSqr = minion.m_20280_(this);
			if (distSqr > 80.0D * 80.0D) {
				double offsetX = this.f_19796_.m_188583_() * 4.0D;
				double offsetZ = this.f_19796_.m_188583_() * 4.0D;
				Vec3 teleportPos = this.m_20182_().m_82520_(offsetX, 0.0D, offsetZ);
				Vec3 safe = getSimpleMinionSpawnPosition(teleportPos, 1.0D);
				minion.m_6021_(safe.f_82479_, safe.f_82480_, safe.f_82481_);
			}
		}
	}

	private void redirectMobAttacksToMinions() {
		if (this.m_9236_().m_5776_() || !this.minionsSummoned)
			return;

		AABB searchBox = this.m_20191_().m_82400_(128.0D);
		List<Mob> attackers = this.m_9236_().m_6443_(Mob.class, searchBox, m -> m.m_5448_() == this && !isProtectedMinion(m));
		if (attackers.isEmpty())
			return;

		List<Mob> aliveMinions = this.m_9236_().m_6443_(Mob.class, searchBox, m -> isProtectedMinion(m) && m.m_6084_());
		if (aliveMinions.isEmpty())
			return;

		for (int i = 0; i < attackers.size(); i++) {
			Mob attacker = attackers.get(i);
			Mob targetMinion = aliveMinions.get(i % aliveMinions.size());
			if (attacker.m_5448_() != targetMinion) {
				attacker.m_6710_(targetMinion);
			}
		}
	}

	private void checkEnrage() {
		if (this.deathAnimationStarted)
			return;

		if (!this.isEnraged && super.m_21223_() <= 921.6F && !this.m_9236_().m_5776_()) {
			this.isEnraged = true;
			this.isEnrageInvulnerable = true;
			this.enrageInvulnerableTicks = 25;

			this.postEnrageCooldown = 34;

			this.setTexture("gastonboneenraged");
			this.triggerAnimationEvent("enrageintro");

			this.tauntActiveTicks = 0;

			this.m_5496_(GASTONBALL_ENRAGE, 1.5F, 1.0F);

			this.m_21051_(Attributes.f_22281_).m_22100_(30.0D);
			this.m_21051_(Attributes.f_22279_).m_22100_(0.48D);
			this.m_21051_(Attributes.f_22278_).m_22100_(9.5D);

			triggerEnragedAttackMode();
		}
	}

	private static final int TAUNT_ACTIVE_DURATION = 70;
	private static final int TAUNT_BASE_COOLDOWN = 1200;
	private static final int TAUNT_COOLDOWN_VARIANCE = 2400;
	private static final int TAUNT_CHECK_INTERVAL = 20;

	private void updateTaunt() {
		if (this.m_9236_().m_5776_() || this.deathAnimationStarted || !this.m_6084_())
			return;

		LivingEntity target = this.m_5448_();
		boolean inCombat = target != null && target.m_6084_() && !this.minionsSummoned && !this.bossInvulnerable && !this.isEnrageInvulnerable;

		if (this.tauntCooldown > 0) {
			if (inCombat)
				this.tauntCooldown--;
			return;
		}

		if (inCombat && this.f_19797_ % TAUNT_CHECK_INTERVAL == 0) {
			if (this.f_19796_.m_188501_() < 0.04F) {
				attemptTaunt();
			}
		}
	}

	private void attemptTaunt() {
		if (!canTaunt()) {
			this.tauntCooldown = 60 + this.f_19796_.m_188503_(160);
			return;
		}

		LivingEntity combatTarget = this.m_5448_();
		if (combatTarget == null || !combatTarget.m_6084_()) {
			combatTarget = getPriorityTarget();
		}

		if (combatTarget == null || !combatTarget.m_6084_()) {
			this.tauntCooldown = 100 + this.f_19796_.m_188503_(200);
			return;
		}

		LivingEntity tauntTarget = combatTarget;

		boolean tryRandomEntity = !(combatTarget instanceof Player) || this.f_19796_.m_188501_() < 0.35F;
		if (tryRandomEntity) {
			Mob randomMob = getRandomTauntableMob();
			if (randomMob != null) {
				if (isPassiveTauntTarget(randomMob)) {
					this.tauntCooldown = 80 + this.f_19796_.m_188503_(240);
					return;
				}

				tauntTarget = randomMob;
			} else if (!(combatTarget instanceof Player)) {
				if (combatTarget instanceof Mob combatMob && isPassiveTauntTarget(combatMob))
					return;
				tauntTarget = combatTarget;
			}
		}

		this.m_21573_().m_26573_();
		this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
		this.m_20242_(false);
		this.climbTicks = 0;
		this.climbStartY = 0.0D;
		this.isGapJumping = false;
		this.forceSprintAnimation = false;
		this.m_6858_(false);
		this.isMeleeAttacking = false;

		faceTargetInstant(tauntTarget);
		this.triggerAnimationEvent("spawnintro");

		this.tauntActiveTicks = TAUNT_ACTIVE_DURATION;
		this.isTauntInvulnerable = true;
		this.tauntInvulnerableTicks = 35;

		this.animationLockTicks = TAUNT_ACTIVE_DURATION;

		this.attackCooldown = Math.max(this.attackCooldown, TAUNT_ACTIVE_DURATION);

		if (!this.m_9236_().m_5776_()) {
			this.m_9236_().m_6263_(null, tauntTarget.m_20185_(), tauntTarget.m_20186_(), tauntTarget.m_20189_(), GASTONBALL_SPAWN, SoundSource.HOSTILE, 1.5F, 1.0F);

			if (tauntTarget instanceof Mob mob && !(tauntTarget instanceof Player)) {
				mob.m_6710_(this);
			}

			if (tauntTarget instanceof Player player) {
				this.m_6710_(player);
			}
		}

		this.tauntCooldown = TAUNT_BASE_COOLDOWN + this.f_19796_.m_188503_(TAUNT_COOLDOWN_VARIANCE);
	}

	private boolean canTaunt() {
		if (this.m_9236_().m_5776_() || !this.m_6084_() || this.deathAnimationStarted)
			return false;
		if (this.bossInvulnerable || this.isEnrageInvulnerable || this.minionsSummoned)
			return false;
		if (this.isJumpSlamming || this.isJumping || this.isEscapeJumping || this.isGapJumping)
			return false;
		if (!this.m_20096_())
			return false;
		if (this.tauntActiveTicks > 0 || "spawnintro".equals(this.animationprocedure))
			return false;
		if (this.f_19797_ <= 100)
			return false;

		LivingEntity target = this.m_5448_();
		if (target == null || !target.m_6084_())
			return false;

		if (target instanceof Mob mob && isProtectedMinion(mob))
			return false;

		return true;
	}

	private Mob getRandomTauntableMob() {
		AABB search = this.m_20191_().m_82400_(27.0D);
		List<Mob> candidates = this.m_9236_().m_6443_(Mob.class, search, m -> {
			if (m == this || !m.m_6084_() || isProtectedMinion(m))
				return false;
			return true;
		});
		if (candidates.isEmpty())
			return null;
		return candidates.get(this.f_19796_.m_188503_(candidates.size()));
	}

	private boolean isPassiveTauntTarget(Mob mob) {
		if (mob == null)
			return true;

		if (mob instanceof Monster)
			return false;

		if (mob.m_6095_().m_20674_() == net.minecraft.world.entity.MobCategory.MONSTER)
			return false;

		return true;
	}

	private void summonMinions() {
		if (this.m_9236_().m_5776_() || this.minionsSummoned)
			return;

		int aliveMinionCount = 0;
		AABB searchBox = this.m_20191_().m_82400_(64.0D);
		List<Mob> existingMinions = this.m_9236_().m_6443_(Mob.class, searchBox, this::isProtectedMinion);
		for (Mob m : existingMinions) {
			if (m.m_6084_())
				aliveMinionCount++;
		}

		if (aliveMinionCount >= 5)
			return;

		int slotsRemaining = 5 - aliveMinionCount;

		this.m_5496_(GASTONBALL_CLAP, 1.5F, 1.0F);
		this.triggerAnimationEvent("clap");

		Vec3 spawnPos = this.m_20182_();

		if (slotsRemaining >= 1)
			spawnMinion((net.minecraft.world.entity.EntityType<? extends Mob>) MotballModEntities.ARMOREDGASTON.get(), spawnPos.m_82520_(3.0D, 0.0D, 0.0D));

		if (slotsRemaining >= 2)
			spawnMinion((net.minecraft.world.entity.EntityType<? extends Mob>) MotballModEntities.FARTBLASTERGASTON.get(), spawnPos.m_82520_(-3.0D, 0.0D, 0.0D));

		if (slotsRemaining >= 3)
			spawnMinion((net.minecraft.world.entity.EntityType<? extends Mob>) MotballModEntities.ARMOREDGASTON.get(), spawnPos.m_82520_(0.0D, 0.0D, 3.0D));

		if (slotsRemaining >= 4)
			spawnMinion((net.minecraft.world.entity.EntityType<? extends Mob>) MotballModEntities.SWORDGASTON.get(), spawnPos.m_82520_(0.0D, 0.0D, -3.0D));

		this.minionsSummoned = true;
		this.bossInvulnerable = true;
		this.minionLockTicks = 20;
		this.slamCounter = 0;
		this.punchCounter = 0;

		if (this.isJumpSlamming) {
			this.isJumpSlamming = false;
			this.jumpSlamPhase = 0;
			this.jumpSlamTicks = 0;
			this.m_20242_(false);
			this.m_20334_(0.0D, 0.0D, 0.0D);
			this.animationprocedure = "empty";
			this.setAnimation("empty");
		}

		LivingEntity target = this.m_5448_();
		if (target != null && target.m_6084_()) {
			Vec3 awayVec = this.m_20182_().m_82546_(target.m_20182_()).m_82541_();
			this.m_20334_(awayVec.f_82479_ * 1.2D, 0.5D, awayVec.f_82481_ * 1.2D);
		}
	}

	private void spawnMinion(net.minecraft.world.entity.EntityType<? extends Mob> type, Vec3 pos) {
		try {
			Vec3 spawnPos = getSimpleMinionSpawnPosition(pos, 3.0D);
			Mob minion = (Mob) type.m_20615_(this.m_9236_());
			if (minion != null) {
				minion.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, this.f_19796_.m_188501_() * 360.0F, 0.0F);

				LivingEntity minionTarget = this.m_5448_();
				if (minionTarget != null && minionTarget.m_6084_()) {
					minion.m_6710_(minionTarget);
				}

				this.m_9236_().m_7967_(minion);
			}
		} catch (Exception e) {
			System.err.println("[GASTONBALL] Failed to spawn minion: " + e.getMessage());
		}
	}

}
