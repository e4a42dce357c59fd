// Stand-in for Minecraft 1.20.1 (not the real game): an entity with health, attributes, effects, items in hand, damage and death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Integer> DATA_ARROWS = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	public int f_20919_;
	protected Player f_20888_;
	private LivingEntity lastHurtByMob;
	private int lastHurtByPlayerTime, lastHurtByMobTimestamp;
	private float absorption, lastHurt, speed;
	private DamageSource lastDamageSource;
	protected boolean dead, jumping;
	public float xxa, zza;
	protected ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand useHand = InteractionHand.MAIN_HAND;
	protected int useItemRemaining;
	public boolean swinging;
	public int swingTime;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
		m_21153_(m_21233_());
		m_274367_(0.6F);
		m_146922_(f_19796_.m_188501_() * 360);
		f_20883_ = f_20885_ = m_146908_();
	}

	@Override
	protected void m_8097_() {
		f_19804_.m_135372_(DATA_HEALTH, 1.0F);
		f_19804_.m_135372_(DATA_ARROWS, 0);
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.f_22285_);
	}

	// attributes and health

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.getInstance(attribute);
	}

	public double getAttributeValue(Attribute attribute) {
		return attributes.getValue(attribute);
	}

	public float m_21223_() {
		return f_19804_.m_135370_(DATA_HEALTH);
	}

	public void m_21153_(float health) {
		f_19804_.m_135381_(DATA_HEALTH, Mth.m_14036_(health, 0, m_21233_()));
	}

	public float m_21233_() {
		return (float) getAttributeValue(Attributes.f_22276_);
	}

	public void m_5634_(float amount) {
		if (m_21223_() > 0)
			m_21153_(m_21223_() + amount);
	}

	public boolean m_21224_() {
		return m_21223_() <= 0;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && m_21223_() > 0;
	}

	public float m_6103_() {
		return absorption;
	}

	public void m_7911_(float amount) {
		absorption = Math.max(0, amount);
	}

	public int m_21234_() {
		return f_19804_.m_135370_(DATA_ARROWS);
	}

	public void m_21317_(int count) {
		f_19804_.m_135381_(DATA_ARROWS, count);
	}

	@Override
	protected float getViewYRot() {
		return f_20885_;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public int getArmorValue() {
		double armor = getAttributeValue(Attributes.f_22284_);
		for (EquipmentSlot slot : EquipmentSlot.values())
			if (getItemBySlot(slot).m_41720_() instanceof ArmorItem item)
				armor += item.getDefense();
		return Mth.m_14107_(armor);
	}


	// effects

	public boolean m_7292_(MobEffectInstance effect) {
		return m_147207_(effect, null);
	}

	public boolean m_147207_(MobEffectInstance effect, Entity source) {
		if (!m_7301_(effect))
			return false;
		MobEffectInstance old = effects.get(effect.getEffect());
		if (old != null && !old.update(effect))
			return false;
		if (old == null)
			effects.put(effect.getEffect(), effect);
		System.out.println(this + " gets effect " + effects.get(effect.getEffect()));
		return true;
	}

	/**
	 * This is always true here, while Minecraft refuses regeneration and poison to undead mobs.
	 */
	public boolean m_7301_(MobEffectInstance effect) {
		return true;
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	public boolean m_21219_() {
		boolean any = !effects.isEmpty();
		effects.clear();
		return any;
	}

	protected void tickEffects() {
		for (MobEffectInstance effect : new ArrayList<>(effects.values()))
			if (!effect.tick(this))
				effects.remove(effect.getEffect());
	}

	// items in hand and armour

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() {
		return m_21120_(InteractionHand.MAIN_HAND);
	}

	public ItemStack m_21206_() {
		return m_21120_(InteractionHand.OFF_HAND);
	}

	public void m_21190_(InteractionHand hand) {
		m_9236_().m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48));
	}

	public void m_6674_(InteractionHand hand) {
		swinging = true;
		swingTime = 0;
	}

	// using items (bows, shields, food)

	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (!stack.m_41619_() && !m_6117_()) {
			useItem = stack;
			useHand = hand;
			useItemRemaining = stack.m_41720_().m_8105_(stack);
		}
	}

	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	public ItemStack m_21211_() {
		return useItem;
	}

	public InteractionHand m_7655_() {
		return useHand;
	}

	public int getTicksUsingItem() {
		return m_6117_() ? useItem.m_41720_().m_8105_(useItem) - useItemRemaining : 0;
	}

	public void releaseUsingItem() {
		if (m_6117_())
			useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
		m_5810_();
	}

	public void m_5810_() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	private void updateUsingItem() {
		if (!m_6117_())
			return;
		if (m_21120_(useHand) != useItem) {
			m_5810_();
			return;
		}
		if (--useItemRemaining <= 0) {
			ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
			InteractionHand hand = useHand;
			m_5810_();
			setItemInHand(hand, result);
		}
	}

	public ItemStack eat(Level level, ItemStack stack) {
		if (stack.m_41720_().m_41472_() && !(this instanceof Player p && p.m_7500_()))
			stack.m_41774_(1);
		return stack;
	}

	public boolean m_21254_() {
		if (!m_6117_() || useItem.m_41720_().m_6164_(useItem) != UseAnim.BLOCK || getTicksUsingItem() < 5)
			return false;
		return !(this instanceof Player player) || !player.m_36335_().isOnCooldown(useItem.m_41720_());
	}

	/**
	 * Unlike Minecraft, no damage type and no piercing arrow gets past a raised shield here. Only
	 * the direction of the source position counts.
	 */
	private boolean isDamageSourceBlocked(DamageSource source) {
		Vec3 from = source.getSourcePosition();
		if (!m_21254_() || from == null)
			return false;
		Vec3 toMe = m_20182_().m_82546_(from).m_82541_();
		return new Vec3(toMe.f_82479_, 0, toMe.f_82481_).m_82526_(m_20252_(1)) < 0;
	}

	protected void hurtCurrentlyUsedShield(float damage) {
	}

	// damage, knockback and death

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// No Forge attack, hurt or damage event is posted here, so listeners cannot change or
		// cancel the damage as they can in Forge.
		if (isInvulnerableTo(source) || m_9236_().m_5776_() || m_21224_())
			return false;
		boolean blocked = false;
		if (amount > 0 && isDamageSourceBlocked(source)) {
			hurtCurrentlyUsedShield(amount);
			System.out.println(this + " blocked " + amount + " damage (" + source + ") with " + useItem);
			amount = 0;
			blocked = true;
			if (source.m_7640_() instanceof LivingEntity attacker)
				attacker.m_147240_(0.5, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_());
		}
		boolean fresh = true;
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			actuallyHurt(source, amount - lastHurt);
			lastHurt = amount;
			fresh = false;
		} else {
			lastHurt = amount;
			f_19802_ = 20;
			actuallyHurt(source, amount);
		}
		if (source.m_7639_() instanceof LivingEntity attacker) {
			lastHurtByMob = attacker;
			lastHurtByMobTimestamp = f_19797_;
			if (attacker instanceof Player player) {
				f_20888_ = player;
				lastHurtByPlayerTime = 100;
			}
		}
		if (fresh) {
			m_9236_().m_7605_(this, (byte) (blocked ? 29 : 2));
			if (!blocked)
				m_5834_();
			Entity direct = source.m_7640_();
			if (direct != null && !source.m_276093_(DamageTypes.f_268565_) && !source.m_276093_(DamageTypes.PLAYER_EXPLOSION))
				m_147240_(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
		}
		lastDamageSource = source;
		if (m_21224_()) {
			SoundEvent sound = m_5592_();
			if (sound != null)
				m_5496_(sound, 1, 1);
			m_6667_(source);
		} else if (fresh && !blocked) {
			SoundEvent sound = m_7975_(source);
			if (sound != null)
				m_5496_(sound, 1, 1);
		}
		return !blocked;
	}

	protected void actuallyHurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source))
			return;
		if (!bypassesArmor(source)) {
			float armor = getArmorValue(), toughness = (float) getAttributeValue(Attributes.f_22285_);
			float reduction = Mth.m_14036_(armor - amount / (2 + toughness / 4), armor * 0.2F, 20);
			amount *= 1 - reduction / 25;
		}
		// Enchantment protection is not applied here, unlike Minecraft. Only resistance lowers the
		// amount after armour.
		amount = m_6515_(source, amount);
		float absorbed = Math.min(amount, absorption);
		m_7911_(absorption - absorbed);
		amount -= absorbed;
		if (amount != 0)
			m_21153_(m_21223_() - amount);
	}

	private static boolean bypassesArmor(DamageSource s) {
		return s.m_276093_(DamageTypes.f_268722_) || s.m_276093_(DamageTypes.f_268671_) || s.m_276093_(DamageTypes.f_268724_) || s.m_276093_(DamageTypes.f_286979_)
				|| s.m_276093_(DamageTypes.f_268444_) || s.m_276093_(DamageTypes.MAGIC) || s.m_276093_(DamageTypes.f_268468_) || s.m_276093_(DamageTypes.f_268493_);
	}

	public float m_6515_(DamageSource source, float amount) {
		MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
		if (resistance == null || source.m_276093_(DamageTypes.f_268724_) || source.m_276093_(DamageTypes.f_286979_))
			return amount;
		return Math.max(0, amount * (1 - 0.2F * (resistance.m_19564_() + 1)));
	}

	public DamageSource m_21225_() {
		return lastDamageSource;
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	public boolean hasLineOfSight(Entity other) {
		Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_()), to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
		return other.m_9236_() == m_9236_() && from.m_82554_(to) <= 128
				&& m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	public void m_147240_(double strength, double x, double z) {
		strength *= 1 - getAttributeValue(Attributes.f_22278_);
		if (strength <= 0)
			return;
		f_19812_ = true;
		Vec3 v = m_20184_();
		Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
		m_20334_(v.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - push.f_82481_);
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		// Jump boost does not shorten the fall here, unlike Minecraft, and no fall sound plays.
		int damage = Mth.m_14165_((distance - 3) * multiplier);
		if (damage <= 0)
			return false;
		m_6469_(source, damage);
		return true;
	}

	public void m_6667_(DamageSource source) {
		if (m_213877_() || dead)
			return;
		dead = true;
		System.out.println(this + " died (" + source + ")");
		// Loot tables and equipment are not dropped here, and looting is fixed at 0. Minecraft
		// also posts a Forge death event that can cancel the death.
		if (!m_9236_().m_5776_())
			m_7472_(source, 0, lastHurtByPlayerTime > 0);
		m_9236_().m_7605_(this, (byte) 3);
	}

	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	protected void m_6153_() {
		if (++f_20919_ >= 20 && !m_213877_()) {
			m_142687_(RemovalReason.KILLED);
			m_21226_();
		}
	}

	protected int getExperienceReward() {
		return 0;
	}

	protected void m_21226_() {
		// No experience orbs appear here. The amount is only printed.
		int xp = getExperienceReward();
		if (!m_9236_().m_5776_() && xp > 0)
			System.out.println(this + " dropped " + xp + " experience");
	}

	protected SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	protected SoundEvent m_5592_() {
		return null;
	}

	// ticking and movement

	@Override
	public void m_8119_() {
		// The post's result is ignored here. In Forge, a cancelled living tick event ends the tick
		// at once.
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
		super.m_8119_();
		updateUsingItem();
		if (swinging && ++swingTime >= 6)
			swinging = false;
		aiStep();
		if (Math.abs(m_20185_() - xo) + Math.abs(m_20189_() - zo) > 0.01)
			f_20883_ = m_146908_();
	}

	@Override
	public void m_6075_() {
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		super.m_6075_();
		if (lastHurtByPlayerTime > 0)
			lastHurtByPlayerTime--;
		if (m_21224_())
			m_6153_();
		if (!m_9236_().m_5776_())
			tickEffects();
	}

	public void aiStep() {
		if (m_21224_()) {
			jumping = false;
			xxa = zza = 0;
		} else if (!m_9236_().m_5776_())
			serverAiStep();
		if (jumping && m_20096_())
			m_6135_();
		travel(new Vec3(xxa, 0, zza));
		pushEntities();
	}

	protected void serverAiStep() {
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	protected void m_6135_() {
		Vec3 v = m_20184_();
		// The jump is fixed at 0.42 here. Minecraft scales it by the block's jump factor and adds
		// jump boost.
		m_20334_(v.f_82479_, 0.42, v.f_82481_);
		if (m_20142_()) {
			double yaw = Math.toRadians(m_146908_());
			m_5997_(-Math.sin(yaw) * 0.2, 0, Math.cos(yaw) * 0.2);
		}
		f_19812_ = true;
	}

	// on a block that says it is a ladder
	public boolean m_6147_() {
		BlockPos pos = m_20183_();
		BlockState state = m_9236_().m_8055_(pos);
		return !m_5833_() && state.getBlock().isLadder(state, m_9236_(), pos, this);
	}

	/**
	 * This is always false here, while Minecraft reads a synced flag, so elytra flight is never
	 * reported.
	 */
	public boolean m_21255_() {
		return false;
	}

	// walks by the input (strafe, forward) turned by the body's yaw, then falls and slows down
	protected void travel(Vec3 input) {
		// Ground friction is fixed here. Minecraft reads the slipperiness of the block underneath
		// and also handles water, lava and elytra flight in this method.
		float friction = m_20096_() ? 0.546F : 0.91F;
		MobEffectInstance slow = m_21124_(MobEffects.f_19597_);
		float walk = slow == null ? speed : speed * Math.max(0, 1 - 0.15F * (slow.m_19564_() + 1));
		float accel = m_20096_() ? walk * (0.216F / (friction * friction * friction)) : 0.02F;
		double len = input.length();
		if (len > 1.0E-7) {
			Vec3 in = (len > 1 ? input.m_82541_() : input).m_82490_(accel);
			double sin = Math.sin(Math.toRadians(m_146908_())), cos = Math.cos(Math.toRadians(m_146908_()));
			m_20256_(m_20184_().m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, 0, in.f_82481_ * cos + in.f_82479_ * sin));
		}
		if (m_6147_()) {
			Vec3 v = m_20184_();
			m_20334_(Mth.m_14036_((float) v.f_82479_, -0.15F, 0.15F), Math.max(v.f_82480_, -0.15), Mth.m_14036_((float) v.f_82481_, -0.15F, 0.15F));
			f_19789_ = 0;
		}
		m_6478_(MoverType.SELF, m_20184_());
		Vec3 v = m_20184_();
		if (m_6147_() && f_19862_)
			v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
		double dy = v.f_82480_;
		// Levitation only cancels gravity here. Its upward push comes from the effect tick, where
		// Minecraft applies it in this method.
		if (!isNoGravity() && !m_21023_(MobEffects.f_19620_))
			dy -= 0.08;
		m_20334_(v.f_82479_ * friction, dy * 0.98, v.f_82481_ * friction);
	}

	protected void pushEntities() {
		AABB box = m_20191_();
		for (Entity other : m_9236_().m_6443_(Entity.class, box, e -> e != this && e.m_6094_()))
			m_7334_(other);
	}

	@Override
	public boolean m_6094_() {
		return m_6084_() && !m_20159_();
	}

	@Override
	protected float getEyeHeight(Pose pose, EntityDimensions size) {
		return m_6431_(pose, size);
	}

	protected float m_6431_(Pose pose, EntityDimensions size) {
		return size.height * 0.85F;
	}

	// saving

	@Override
	public void m_7380_(CompoundTag tag) {
		// Effects and attributes are not saved here, unlike Minecraft, which also stores the hurt
		// time and the last hurt timestamp.
		tag.m_128350_("Health", m_21223_());
		tag.m_128350_("AbsorptionAmount", absorption);
		tag.m_128405_("DeathTime", f_20919_);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		if (tag.m_128441_("Health"))
			m_21153_(tag.m_128457_("Health"));
		m_7911_(tag.m_128457_("AbsorptionAmount"));
		f_20919_ = tag.m_128451_("DeathTime");
	}
}
