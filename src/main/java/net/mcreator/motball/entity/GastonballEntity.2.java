package net.mcreator.motball.entity;

import net.mcreator.motball.init.MotballModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GastonballEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(GastonballEntity.class,
			EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public String animationprocedure = "empty";
	String prevAnim = "empty";
	public String punchAnimation = "empty";
	String prevPunchAnim = "empty";
	int punchAnimStartTick = -1;
	private boolean deathAnimationStarted = false;
	private boolean isEnraged = false;
	private boolean minionsSummoned = false;
	private boolean bossInvulnerable = false;
	private boolean isEnrageInvulnerable = false;
	private int groundSlamCooldown = 0;
	private int postMinionRecoveryTicks = 0;
	private boolean isTauntInvulnerable = false;
	private int minionPhaseCooldown = 0;
	private int punchCounter = 0;
	private int slamCounter = 0;
	private int consecutiveJumpCount = 0;
	private int failedJumpStuckCount = 0;
	private boolean isJumpSlamming = false;
	private int jumpSlamPhase = 0;
	private int jumpSlamTicks = 0;
	private int jumpSlamCooldown = 0;
	private int normalJumpCounter = 0;
	private boolean isJumping = false;
	private boolean isEscapeJumping = false;
	private boolean isGapJumping = false;
	private int gapJumpCooldown = 0;
	private boolean animationLocked = false;
	private int animationLockTicks = 0;
	private int currentAnimStartTick = -1;
	private static final SoundEvent GASTONBALL_JUMPSLAM_START = SoundEvent
			.m_262856_(new ResourceLocation("motball", "gastonball_jumpslamstart"), 48);
	private int tauntCooldown = 1200;
	private int tauntActiveTicks = 0;

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Check boss invulnerability
		if (bossInvulnerable && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Check enrage invulnerability
		if (isEnrageInvulnerable && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Check taunt invulnerability
		if (isTauntInvulnerable && !this.m_9236_().m_5776_()) {
			return false;
		}

		// Invulnerable while a taunt is active
		if (tauntActiveTicks > 0 && !this.m_9236_().m_5776_()) {
			return false;
		}

		Entity sourceEntity = source.m_7640_();
		if (sourceEntity == null) {
			sourceEntity = source.m_7639_();
		}
		if (sourceEntity instanceof Mob mob && this.isProtectedMinion(mob)) {
			return false;
		}
		if (source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268631_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268671_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268585_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268722_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268565_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268526_)
				|| source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268482_)) {
			return false;
		}
		boolean bypassResistance = false;
		if (source.m_7639_() instanceof Player player) {
			ItemStack weapon = player.m_21205_();
			if (!weapon.m_41619_()) {
				ResourceLocation itemKey = net.minecraft.core.registries.BuiltInRegistries.f_257033_
						.m_7981_(weapon.m_41720_());
				if (itemKey != null && itemKey.m_135827_().equals("motball") && itemKey.m_135815_().contains("cheese")
						&& itemKey.m_135815_().contains("sword")) {
					bypassResistance = true;
				}
			}
		}
		if (!bypassResistance) {
			amount = amount * 0.8F;
		}
		return super.m_6469_(source, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		// Save combat phase state
		compound.m_128405_("PunchCounter", this.punchCounter);
		compound.m_128405_("SlamCounter", this.slamCounter);
		compound.m_128405_("MinionPhaseCooldown", this.minionPhaseCooldown);
		compound.m_128405_("ConsecutiveJumpCount", this.consecutiveJumpCount);
		compound.m_128405_("FailedJumpStuckCount", this.failedJumpStuckCount);
		// Save absorption
		compound.m_128350_("AbsorptionAmount", this.m_6103_());
		// Save recovery state
		compound.m_128405_("PostMinionRecoveryTicks", this.postMinionRecoveryTicks);
		compound.m_128405_("GroundSlamCooldown", this.groundSlamCooldown);
		// Save taunt cooldown
		compound.m_128405_("TauntCooldown", this.tauntCooldown);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		// Load recovery state
		if (compound.m_128441_("PostMinionRecoveryTicks")) {
			this.postMinionRecoveryTicks = compound.m_128451_("PostMinionRecoveryTicks");
		}
		if (compound.m_128441_("GroundSlamCooldown")) {
			this.groundSlamCooldown = compound.m_128451_("GroundSlamCooldown");
		}
		// Load existing combat phase state
		if (compound.m_128441_("PunchCounter"))
			this.punchCounter = compound.m_128451_("PunchCounter");
		if (compound.m_128441_("SlamCounter"))
			this.slamCounter = compound.m_128451_("SlamCounter");
		if (compound.m_128441_("MinionPhaseCooldown"))
			this.minionPhaseCooldown = compound.m_128451_("MinionPhaseCooldown");
		if (compound.m_128441_("ConsecutiveJumpCount"))
			this.consecutiveJumpCount = compound.m_128451_("ConsecutiveJumpCount");
		if (compound.m_128441_("FailedJumpStuckCount"))
			this.failedJumpStuckCount = compound.m_128451_("FailedJumpStuckCount");
		// Restore absorption
		if (compound.m_128441_("AbsorptionAmount")) {
			this.m_7911_(compound.m_128457_("AbsorptionAmount"));
		}
		// Restore taunt cooldown
		if (compound.m_128441_("TauntCooldown")) {
			this.tauntCooldown = compound.m_128451_("TauntCooldown");
		}
		// Reset animation state after loading
		this.animationprocedure = "empty";
		this.currentAnimStartTick = -1;
		this.punchAnimation = "empty";
		this.prevPunchAnim = "empty";
		this.punchAnimStartTick = -1;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		this.m_6210_();
		if (!this.m_21023_(MobEffects.f_19606_)) {
			this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 99999999, 0, false, false, false));
		}
		// Every second while Regeneration is active, add 5 absorption per Regeneration
		// level, up to 3100
		if (!this.m_9236_().m_5776_() && this.m_6084_() && this.m_21023_(MobEffects.f_19605_) && this.f_19797_ % 20 == 0) {
			float currentAbsorption = this.m_6103_();
			if (currentAbsorption < 3100.0F) {
				int amplifier = this.m_21124_(MobEffects.f_19605_).m_19564_() + 1;
				float regenAmount = 5.0F * amplifier;
				float newAbsorption = Math.min(3100.0F, currentAbsorption + regenAmount);
				this.m_7911_(newAbsorption);
			}
		}
	}

	public void m_6043_() {
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20395_(2.4F, 3.0F);
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		return 2.0F;
	}

	public static void init() {
		SpawnPlacements.m_21754_(MotballModEntities.GASTONBALL.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					return world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random)
							&& Mob.m_217057_(entityType, world, reason, pos, random);

				});
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.42);
		builder = builder.m_22268_(Attributes.f_22276_, 1024.0);
		builder = builder.m_22268_(Attributes.f_22284_, 30.0);
		builder = builder.m_22268_(Attributes.f_22281_, 30.0);
		builder = builder.m_22268_(Attributes.f_22277_, 200.0);
		builder = builder.m_22268_(Attributes.f_22278_, 8.0);
		builder = builder.m_22268_(Attributes.f_22282_, 8.0);
		builder = builder.m_22268_(Attributes.f_22285_, 12.0);
		return builder;
	}

	private int getEstimatedAnimationTicks(String animName) {
		return switch (animName) {
			case "punchleft", "punchright" -> 20;
			case "slam" -> 35;
			case "dodge" -> 25;
			case "clap" -> 30;
			case "lanucher" -> 40;
			case "enrageintro" -> 50;
			case "spawnintro" -> 60;
			case "death" -> 80;
			case "Jumpslamstart", "jumpslamfalling", "jumpslamfinalslam" -> 22;
			case "jumpslammidloop", "jumpslamfallingmidloop" -> 22;
			default -> 22;
		};
	}

	private boolean isTargetTooLow(LivingEntity target) {
		if (target == null || !this.m_20096_()) {
			return false;
		}
		double heightDiff = this.m_20186_() - target.m_20186_();
		return heightDiff >= 2.0;
	}

	private boolean triggerJumpSlam(LivingEntity target) {
		if (this.m_9236_().m_5776_() || target == null || this.isJumping || this.isEscapeJumping || this.isGapJumping || this.isJumpSlamming) {
			return false;
		}
		if (!this.canStartCustomJump(target)) {
			return false;
		}
		this.m_21573_().m_26573_();
		this.m_20334_(0.0, 0.0, 0.0);
		this.faceTargetInstant(target);
		this.isJumpSlamming = true;
		this.jumpSlamPhase = 1;
		this.jumpSlamTicks = 0;
		this.jumpSlamCooldown = (target instanceof Player ? 440 : 260);
		this.normalJumpCounter = 0;
		this.triggerAnimationEvent("Jumpslamstart");
		this.m_5496_(GASTONBALL_JUMPSLAM_START, 2.0F, 1.0F);
		return true;
	}

	private void breakPlayerShield(Player player, int cooldownTicks) {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		ItemStack shieldStack = player.m_21211_();
		if (!shieldStack.m_41619_()) {
			shieldStack.m_41622_(282, player, p -> {
				p.m_21190_(player.m_7655_());
			});
		}
		player.m_36335_().m_41524_(shieldStack.m_41720_(), cooldownTicks);
		player.m_5810_();
		this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12347_, SoundSource.PLAYERS, 1.0F, 1.0F);
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_, player.m_20185_(),
					player.m_20186_() + 1.0D, player.m_20189_(), 20, 0.3D, 0.3D, 0.3D, 0.1D);
			// Enrage shield break particles
			if (this.isEnraged) {
				serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_, player.m_20185_(),
						player.m_20186_() + 1.0D, player.m_20189_(), 8, 0.2D, 0.2D, 0.2D, 0.05D);
			}
		}
	}

	private void triggerAnimationEvent(String animName) {
		triggerAnimationEvent(animName, false);
	}

	private void triggerAnimationEvent(String animName, boolean force) {
		// Don't allow any animations during taunt except death and enrage
		if (!force && this.tauntActiveTicks > 0 && !animName.equals("death") && !animName.equals("enrageintro")) {
			return;
		}
		if (animName.equals("punchleft") || animName.equals("punchright")) {
			if (this.punchAnimation.equals(animName) && this.f_19797_ - this.punchAnimStartTick < 5) {
				return;
			}
			this.punchAnimation = animName;
			this.prevPunchAnim = "empty";
			this.punchAnimStartTick = this.f_19797_;
			this.animationLocked = true;
			this.animationLockTicks = 18;
			if (!this.m_9236_().m_5776_()) {
				this.f_19804_.m_135381_(ANIMATION, animName);
				this.m_9236_().m_7605_(this, (byte) 124);
			}
		} else {
			this.punchAnimation = "empty";
			this.prevPunchAnim = "empty";
			this.punchAnimStartTick = -1;
			if (!force && this.animationprocedure.equals(animName) && this.f_19797_ - this.currentAnimStartTick < 5) {
				return;
			}
			this.animationprocedure = animName;
			this.prevAnim = "empty";
			this.animationLocked = true;
			this.animationLockTicks = (animName.equals("slam") ? 15 : 5);
			if (!this.m_9236_().m_5776_()) {
				this.f_19804_.m_135381_(ANIMATION, animName);
				this.m_9236_().m_7605_(this, (byte) 124);
			}
		}
	}

	private void triggerEnragedAttackMode() {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		AttributeInstance damage = this.m_21051_(Attributes.f_22281_);
		damage.m_22100_(30.0);
		AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
		speed.m_22100_(0.48);
		AttributeInstance knockback = this.m_21051_(Attributes.f_22278_);
		knockback.m_22100_(1.5D);
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public boolean m_6147_() {
		return this.hasClimbableSupport();
	}

	private boolean shouldClimbToTarget(LivingEntity target) {
		if (target == null || !target.m_6084_()) {
			return false;
		}
		double heightDiff = target.m_20186_() - this.m_20186_();
		return heightDiff >= 2.0 && heightDiff <= 8.0;
	}

	private boolean shouldAttemptClimb(LivingEntity target) {
		if (target == null || !target.m_6084_()) {
			return false;
		}
		if (this.isLevitationBlockingMovement()) {
			return false;
		}
		if (!this.hasClimbableSupport()) {
			return false;
		}
		if (this.shouldClimbToTarget(target)) {
			return true;
		}
		if (this.m_6147_()) {
			return true;
		}
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		return Math.sqrt(dx * dx + dz * dz) < 2.5;
	}

	private boolean isLevitationBlockingMovement() {
		return this.m_21023_(MobEffects.f_19620_);
	}

	private boolean canStartCustomJump(LivingEntity target) {
		if (this.deathAnimationStarted || this.isLevitationBlockingMovement()) {
			return false;
		}
		if (target != null && this.m_20096_() && target.m_20096_()
				&& Math.abs(target.m_20186_() - this.m_20186_()) < 1.0) {
			return false;
		}
		return true;
	}

	protected void m_6135_() {
	}

	private boolean isVoidBetweenUs(LivingEntity target) {
		Vec3 from = this.m_20182_();
		Vec3 to = target.m_20182_();
		double horizontal = to.m_82546_(from).m_165924_();
		double heightDiff = Math.abs(to.f_82480_ - from.f_82480_);
		if (horizontal < 2.5 && heightDiff < 2.5) {
			return false;
		}
		if (horizontal < 2.5 && heightDiff >= 2.5) {
			return true;
		}
		Vec3 delta = to.m_82546_(from);
		int steps = Mth.m_14165_(horizontal);
		if (steps <= 1) {
			steps = 2;
		}
		int voidChecks = 0;
		int totalChecks = 0;
		for (int i = 1; i < steps; i++) {
			double progress = (double) i / (double) steps;
			// Skip samples near either end of the path.
			if (progress < 0.2 || progress > 0.8) {
				continue;
			}
			Vec3 check = from.m_82520_(delta.f_82479_ * progress, 0.0, delta.f_82481_ * progress);
			totalChecks++;
			if (!this.hasSafeGroundBelow(check, 4)) {
				voidChecks++;
			}
		}
		// Require all mid-path samples to be void.
		return totalChecks > 0 && voidChecks == totalChecks;
	}

	private boolean shouldGapJumpToTarget(LivingEntity target) {
		if (target == null || !target.m_6084_() || this.m_9236_().m_5776_()) {
			return false;
		}
		if (this.isJumping || this.isEscapeJumping || this.isJumpSlamming || this.isGapJumping || this.gapJumpCooldown > 0) {
			return false;
		}
		// No gap jumps once minions are summoned
		if (this.minionsSummoned) {
			return false;
		}
		if (!this.canStartCustomJump(target)) {
			return false;
		}
		double dist = this.m_20270_(target);
		double heightDiff = Math.abs(target.m_20186_() - this.m_20186_());
		// Very close targets are reachable on foot.
		if (dist < 3.5) {
			return false;
		}
		Path path = this.m_21573_().m_26570_();
		boolean canReach = path != null && path.m_77403_();
		boolean pathLeadsToVoid = false;
		if (path != null) {
			int nodesToCheck = Math.min(path.m_77398_(), 5);
			for (int i = 0; i < nodesToCheck; i++) {
				Node node = path.m_77375_(i);
				if (!this.hasSafeGroundBelow(new Vec3(node.f_77271_ + 0.5, node.f_77272_, node.f_77273_ + 0.5), 4)) {
					pathLeadsToVoid = true;
					break;
				}
			}
		}
		if (!canReach) {
			return true;
		}
		if (pathLeadsToVoid) {
			return true;
		}
		// Large height difference at a fair distance: gap-jump.
		if (heightDiff > 4.0 && dist > 5.0) {
			return true;
		}
		return false;
	}

	private boolean isSolidCollision(net.minecraft.core.BlockPos pos) {
		BlockState state = this.m_9236_().m_8055_(pos);
		return state.m_60838_(this.m_9236_(), pos) && !state.m_60795_() && state.m_60819_().m_76178_();
	}

	private boolean hasSafeGroundBelow(Vec3 pos, int maxFall) {
		int x = Mth.m_14107_(pos.f_82479_);
		int z = Mth.m_14107_(pos.f_82481_);
		int y = Mth.m_14107_(pos.f_82480_);
		int minY = Math.max(this.m_9236_().m_141937_(), y - maxFall);
		net.minecraft.core.BlockPos.MutableBlockPos m = new net.minecraft.core.BlockPos.MutableBlockPos();
		for (int cy = y; cy >= minY; cy--) {
			m.m_122178_(x, cy, z);
			if (this.isSolidCollision(m)) {
				return true;
			}
		}
		return false;
	}

}
