package net.mcreator.motball.entity;
import java.util.List;

import net.mcreator.motball.init.MotballModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

public class GastonballEntity extends Monster implements GeoEntity {
	private boolean deathAnimationStarted = false;
	private boolean bossMusicPlaying = false;
	private int punchCounter = 0;

	private int noHitTicks = 0;

	private int escapeJumpAttempts = 0;
	private int escapeJumpEvalTicks = 0;

	private int consecutiveJumpCount = 0;
	private int failedJumpStuckCount = 0;

	private int antiFlyJumpCooldown = 0;
	private int lastDeathCheckTick = -100;

	private boolean isJumpSlamming = false;
	private Vec3 preJumpPos = Vec3.f_82478_;
	private Vec3 escapeJumpStartPos = Vec3.f_82478_;

	private boolean isJumping = false;
	private boolean isEscapeJumping = false;
	private boolean justLanded = false;
	private boolean forceSprintAnimation = false;

	private int climbTicks = 0;
	private double climbStartY = 0.0D;

	private int jumpTicks = 0;
	private int stuckWithTargetTicks = 0;

	private boolean isGapJumping = false;
	private int gapJumpTicks = 0;
	private int gapJumpCooldown = 0;
	private Vec3 gapJumpTarget = Vec3.f_82478_;

	private static final SoundEvent GASTONBALL_DODGE = SoundEvent.m_262856_(
			new ResourceLocation("motball", "gastonball_dodge"), 27.0F);

	private static final SoundEvent GASTONBALL_SLAM = SoundEvent.m_262856_(
			new ResourceLocation("motball", "gastonball_slam"), 26.0F);

	private static final SoundEvent GASTONBALL_DEATH = SoundEvent.m_262856_(
			new ResourceLocation("motball", "gastonball_death"), 16.0F);

	private static final SoundEvent GASTON_BOSSMUSIC = SoundEvent.m_262856_(
			new ResourceLocation("motball", "gaston_bossmusic"), 256.0F);

	private void triggerGapJump(LivingEntity target) {
		if (!this.shouldGapJumpToTarget(target)) {
			return;
		}

		this.gapJumpCooldown = 18;
		this.isGapJumping = true;
		this.gapJumpTicks = 0;
		this.gapJumpTarget = target.m_20182_();
		this.m_21573_().m_26573_();

		this.triggerAnimationEvent("dodge", true);
		this.m_5496_(GASTONBALL_DODGE, 2.0F, 1.0F);

		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20186_() - this.m_20186_();
		double dz = target.m_20189_() - this.m_20189_();
		double horizontalDist = Math.sqrt(dx * dx + dz * dz);

		if (horizontalDist < 0.1D) {
			horizontalDist = 0.1D;
		}

		double launchSpeed = 1.4D;
		double nx = dx / horizontalDist;
		double nz = dz / horizontalDist;

		// Vertical launch scales with the height difference, clamped to a sane range
		double yVel = 0.9D + dy * 0.06D;
		if (yVel < 0.8D)
			yVel = 0.8D;
		if (yVel > 3.5D)
			yVel = 3.5D;

		this.m_20334_(nx * launchSpeed, yVel, nz * launchSpeed);
		this.m_20242_(true);

		this.forceSprintAnimation = true;

		this.m_6858_(true);

		this.consecutiveJumpCount++;
	}

	private void updateGapJump() {
		if (!this.isGapJumping) {
			return;
		}
		this.gapJumpTicks++;

		LivingEntity target = this.m_5448_();
		Vec3 targetPos = this.gapJumpTarget;
		if (target != null && target.m_6084_()) {
			targetPos = target.m_20182_();
		}

		double dx = targetPos.f_82479_ - this.m_20185_();
		double dz = targetPos.f_82481_ - this.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);

		if (horizontal < 0.1D) {
			horizontal = 0.1D;
		}

		Vec3 currentMov = this.m_20184_();

		double nx = dx / horizontal;
		double nz = dz / horizontal;
		double steer = 0.10D;

		// Steer the airborne velocity gradually toward the target
		double newVx = currentMov.f_82479_ + (nx * 1.4D - currentMov.f_82479_) * steer;
		double newVz = currentMov.f_82481_ + (nz * 1.4D - currentMov.f_82481_) * steer;

		double newY = currentMov.f_82480_ - 0.05D;
		if (horizontal < 4.0D && this.m_20186_() > targetPos.f_82480_) {
			newY -= 0.10D;
		}

		this.m_20334_(newVx, newY, newVz);

		if (this.m_20096_() || this.gapJumpTicks >= 80 || this.m_20184_().f_82480_ < -2.0D) {
			this.endGapJump();
		} else {
			// Hitting a ceiling cancels upward motion
			if (this.f_19863_ && this.m_20184_().f_82480_ > 0.0D) {
				this.m_20334_(this.m_20184_().f_82479_, 0.0D, this.m_20184_().f_82481_);
			}
		}
	}

	private void resetClimbState() {
		this.climbTicks = 0;
		this.climbStartY = 0.0D;
		if (!this.isJumpSlamming && !this.isJumping && !this.isEscapeJumping && !this.isGapJumping
				&& !this.deathAnimationStarted)
			this.m_20242_(false);
	}

	private boolean hasClimbableSupport() {
		BlockPos pos = this.m_20183_();
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int dy = 0; dy <= 2; dy++) {
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					if (dx == 0 && dz == 0)
						continue;
					mutablePos.m_122178_(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);
					if (state.m_60838_(this.m_9236_(), mutablePos) && state.m_60819_().m_76178_()
							&& !state.m_60795_()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private void triggerPlayerKillBehavior() {
		if (this.m_9236_().m_5776_()) {
			return;
		}

		// Stop the boss music on every channel it might be playing on
		for (Player p : this.m_9236_().m_6907_()) {
			if (p instanceof ServerPlayer sp) {
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MUSIC));
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.RECORDS));
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.HOSTILE));
				sp.f_8906_
						.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.AMBIENT));
				sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(GASTON_BOSSMUSIC.m_11660_(), SoundSource.MASTER));
			}
		}
		this.bossMusicPlaying = false;

		this.m_5496_(GASTONBALL_DEATH, 1.0F, 1.0F);

		BlockPos placePos = new BlockPos(Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20186_()) + 1,
				Mth.m_14107_(this.m_20189_()));
		if (this.m_9236_().m_8055_(placePos).m_247087_()) {
			this.m_9236_().m_46597_(placePos, ((Block) MotballModBlocks.AHHBLOCK.get()).m_49966_());
		}

		this.m_142687_(Entity.RemovalReason.DISCARDED);
	}

	private void endGapJump() {
		this.isGapJumping = false;
		this.gapJumpTicks = 0;

		if (!this.isJumpSlamming && !this.isJumping && !this.isEscapeJumping && !this.deathAnimationStarted) {
			this.m_20242_(false);
		}

		this.forceSprintAnimation = false;
		this.justLanded = this.m_20096_();
		this.resetClimbState();

		if (this.gapJumpCooldown < 10) {
			this.gapJumpCooldown = 10;
		}
	}

	private void checkNearbyPlayerDeaths() {
		if (this.m_9236_().m_5776_() || deathAnimationStarted)
			return;
		// Only check every 10 ticks
		if (this.f_19797_ - this.lastDeathCheckTick < 10)
			return;
		this.lastDeathCheckTick = this.f_19797_;

		AABB searchBox = this.m_20191_().m_82400_(67.0D);

		List<Player> nearbyPlayers = this.m_9236_().m_45976_(Player.class, searchBox);

		if (nearbyPlayers.size() <= 1) {
			for (Player player : nearbyPlayers) {
				if (!player.m_6084_() || player.m_21223_() <= 0.0F) {
					boolean bossKilled = player.m_21225_() != null && player.m_21225_().m_7639_() == this;
					boolean diedNearby = player.m_20270_(this) < 67.0D;

					if (bossKilled || diedNearby) {
						this.triggerPlayerKillBehavior();
						return;
					}
				}
			}
		} else {
			int aliveCount = 0;
			for (Player player : nearbyPlayers) {
				if (player.m_6084_() && player.m_21223_() > 0.0F) {
					aliveCount++;
				}
			}

			if (aliveCount == 0) {
				this.triggerPlayerKillBehavior();
			}
		}
	}

	private boolean isBlockBreakable(BlockPos pos, BlockState state) {
		if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50272_)
				|| state.m_60713_(Blocks.f_50447_) || state.m_60713_(Blocks.f_50448_)
				|| state.m_60713_(Blocks.f_50375_) || state.m_60713_(Blocks.f_50677_)
				|| state.m_60713_(Blocks.f_50454_)) {
			return false;
		}
		return state.m_60800_(this.m_9236_(), pos) >= 0.0F;
	}

	private boolean isTargetCheesing(LivingEntity target) {
		if (target == null || !target.m_6084_() || !(target instanceof Player))
			return false;
		double heightDiff = target.m_20186_() - this.m_20186_();
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		double horizontalDist = Math.sqrt(dx * dx + dz * dz);

		return heightDiff >= 3.0D && horizontalDist <= 8.0D;
	}

	private void triggerAntiFlyJump(LivingEntity target, Vec3 direction, double moveSpeed) {
		if (this.m_9236_().m_5776_()) {
			return;
		}

		if (target == null || this.isJumping || this.isEscapeJumping || this.isGapJumping) {
			return;
		}

		if (!this.canStartCustomJump(target))
			return;

		this.preJumpPos = this.m_20182_();

		this.triggerAnimationEvent("dodge", true);
		this.m_5496_(GASTONBALL_DODGE, 1.0F, 1.0F);

		this.m_20334_(direction.f_82479_ * moveSpeed * 1.4D, 1.118D, direction.f_82481_ * moveSpeed * 1.4D);

		this.isJumping = true;
		this.jumpTicks = 0;
		this.forceSprintAnimation = true;
		this.stuckWithTargetTicks = 0;

		this.consecutiveJumpCount++;
		this.antiFlyJumpCooldown = 20;
	}

	private void performGroundBreakingSlam() {
		this.m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		this.triggerAnimationEvent("slam");

		if (this.m_9236_().m_5776_())
			return;

		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.5F, false,
				Level.ExplosionInteraction.BLOCK);

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		int bossX = Mth.m_14107_(this.m_20185_());
		int bossY = Mth.m_14107_(this.m_20186_());
		int bossZ = Mth.m_14107_(this.m_20189_());

		for (int dx = -3; dx <= 3; dx++) {
			for (int dz = -3; dz <= 3; dz++) {
				for (int dy = -4; dy <= 0; dy++) {
					mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);
					if (this.isBlockBreakable(mutablePos, state)) {
						this.m_9236_().m_46953_(mutablePos, false, this);
					}
				}
			}
		}

		AABB damageArea = this.m_20191_().m_82400_(4.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !this.isProtectedMinion(
					(e instanceof Mob m) ? (Mob) m : (Mob) null)) {
				float slamDamage = (e instanceof Player) ? 4.0F : 15.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), slamDamage);
				Vec3 knockback = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.8D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 0.3D, knockback.f_82481_));
			}
		}

		this.failedJumpStuckCount = 0;
		this.punchCounter = 0;
		this.consecutiveJumpCount = 0;
	}

	private void performAntiCheeseSlam(LivingEntity target) {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		if (target == null || !target.m_6084_())
			return;

		this.m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		this.triggerAnimationEvent("slam");

		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.5F, false,
				Level.ExplosionInteraction.BLOCK);

		// Break the ground below a player target
		if (target instanceof Player) {
			BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
			int playerX = Mth.m_14107_(target.m_20185_());
			int playerY = Mth.m_14107_(target.m_20186_());
			int playerZ = Mth.m_14107_(target.m_20189_());

			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					for (int dy = -4; dy <= -1; dy++) {
						mutablePos.m_122178_(playerX + dx, playerY + dy, playerZ + dz);
						BlockState state = this.m_9236_().m_8055_(mutablePos);
						if (this.isBlockBreakable(mutablePos, state)) {
							this.m_9236_().m_46953_(mutablePos, false, this);
						}
					}
				}
			}
		}

		AABB damageArea = this.m_20191_().m_82400_(5.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !this.isProtectedMinion(
					(e instanceof Mob m) ? (Mob) m : (Mob) null)) {
				float cheeseSlamDamage = (e instanceof Player) ? 6.0F : 25.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), cheeseSlamDamage);
			}
		}

		this.punchCounter = 0;
	}

	private void triggerEscapeJump(LivingEntity target, Vec3 direction, double moveSpeed) {
		if (this.m_9236_().m_5776_()) {
			return;
		}

		if (target == null || this.isJumping || this.isEscapeJumping || this.isGapJumping) {
			return;
		}

		if (!this.canStartCustomJump(target))
			return;

		this.preJumpPos = this.m_20182_();

		this.triggerAnimationEvent("dodge", true);
		this.m_5496_(GASTONBALL_DODGE, 1.0F, 1.0F);

		this.m_20334_(direction.f_82479_ * moveSpeed * 1.4D, 0.860D, direction.f_82481_ * moveSpeed * 1.4D);

		this.isEscapeJumping = true;
		this.jumpTicks = 0;
		this.forceSprintAnimation = true;
		this.escapeJumpStartPos = this.m_20182_();
		this.escapeJumpEvalTicks = 0;
		this.stuckWithTargetTicks = 0;

		this.consecutiveJumpCount++;
	}

	private void updateEscapeJump() {
		if (!this.isEscapeJumping)
			return;
		this.escapeJumpEvalTicks++;

		this.jumpTicks++;

		if (this.m_5448_() != null && this.m_5448_().m_6084_()) {
			Vec3 toTarget = this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
			double baseSpeed = this.m_21051_(Attributes.f_22279_).m_22135_();
			double vX = toTarget.f_82479_ * baseSpeed * 1.4D * 0.5D;
			double vZ = toTarget.f_82481_ * baseSpeed * 1.4D * 0.5D;
			this.m_20334_(vX, this.m_20184_().f_82480_, vZ);
		}

		if (this.jumpTicks >= 25 || (this.m_20184_().f_82480_ < 0.0D && this.m_20096_())) {
			// The jump counts as helpful if it brought the boss noticeably closer to the target
			boolean jumpHelped = false;
			if (this.m_5448_() != null) {
				double distBefore = this.escapeJumpStartPos.m_82554_(this.m_5448_().m_20182_());
				double distAfter = this.m_20182_().m_82554_(this.m_5448_().m_20182_());
				jumpHelped = distAfter < distBefore - 1.5D;
			}

			this.isEscapeJumping = false;
			this.jumpTicks = 0;
			this.m_20242_(false);
			this.forceSprintAnimation = false;
			this.escapeJumpEvalTicks = 0;

			this.escapeJumpAttempts = jumpHelped ? 0 : (this.escapeJumpAttempts + 1);
		}
	}

	private void performEscapeSlam() {
		if (this.m_9236_().m_5776_())
			return;

		this.m_5496_(GASTONBALL_SLAM, 1.5F, 1.0F);
		this.triggerAnimationEvent("slam");

		this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, false,
				Level.ExplosionInteraction.BLOCK);

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		int bossX = Mth.m_14107_(this.m_20185_());
		int bossY = Mth.m_14107_(this.m_20186_());
		int bossZ = Mth.m_14107_(this.m_20189_());

		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				for (int dy = -2; dy <= 1; dy++) {
					mutablePos.m_122178_(bossX + dx, bossY + dy, bossZ + dz);
					BlockState state = this.m_9236_().m_8055_(mutablePos);
					if (this.isBlockBreakable(mutablePos, state)) {
						this.m_9236_().m_46953_(mutablePos, false, this);
					}
				}
			}
		}

		AABB damageArea = this.m_20191_().m_82400_(4.0);
		for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
			if (e != this && e.m_6084_() && !this.isProtectedMinion(
					(e instanceof Mob m) ? (Mob) m : (Mob) null)) {
				float slamDamage = (e instanceof Player) ? 5.0F : 20.0F;
				e.m_6469_(this.m_9236_().m_269111_().m_269333_(this), slamDamage);
				Vec3 knockback = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.2D);
				e.m_20256_(e.m_20184_().m_82520_(knockback.f_82479_, 0.4D, knockback.f_82481_));
			}
		}

		this.punchCounter = 0;
		this.escapeJumpAttempts = 0;
		this.stuckWithTargetTicks = 0;
		this.noHitTicks = 0;
	}
}
