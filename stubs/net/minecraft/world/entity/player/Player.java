// Stand-in for Minecraft 1.20.1 (not the real game): a player: inventory, abilities, item cooldowns, food, attacking and shields.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final FoodData foodData = new FoodData();
	private int attackStrengthTicker;

	protected Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The game's player also has the luck attribute, which is left out here.
		return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1).add(Attributes.ATTACK_SPEED);
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	@Override
	public SoundSource getSoundSource() {
		return SoundSource.PLAYERS;
	}

	@Override
	protected float getViewYRot() {
		return m_146908_();
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	public boolean m_7500_() {
		return abilities.f_35937_;
	}

	public abstract void m_5661_(Component message, boolean actionBar);

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			default -> inventory.armor.get(slot.ordinal() - EquipmentSlot.FEET.ordinal());
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			default -> inventory.armor.set(slot.ordinal() - EquipmentSlot.FEET.ordinal(), stack);
		}
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		// The game tests this ability when taking damage, not here; its version of this method
		// applies the drowning, fall, fire and freeze game rules instead.
		return super.isInvulnerableTo(source) || abilities.invulnerable && !source.m_276093_(DamageTypes.f_268724_) && !source.m_276093_(DamageTypes.f_286979_);
	}

	@Override
	protected void actuallyHurt(DamageSource source, float amount) {
		float before = m_21223_() + m_6103_();
		super.actuallyHurt(source, amount);
		if (before > m_21223_() + m_6103_())
			System.out.printf("%s took %.1f damage (%s), health %.1f/%.1f%n", this, before - m_21223_() - m_6103_(), source, m_21223_(), m_21233_());
	}

	@Override
	protected void hurtCurrentlyUsedShield(float damage) {
		if (damage >= 3 && useItem.m_41720_() instanceof ShieldItem) {
			InteractionHand hand = m_7655_();
			useItem.m_41622_(1 + Mth.m_14107_(damage), this, p -> p.m_21190_(hand));
			if (useItem.m_41619_()) {
				setItemInHand(hand, ItemStack.EMPTY);
				m_5810_();
			}
		}
	}

	@Override
	protected void m_6153_() {
		f_20919_++;
	}

	@Override
	protected int getDimensionChangingDelay() {
		return 10;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public boolean canEat(boolean always) {
		return always || abilities.invulnerable || foodData.needsFood();
	}

	public ItemStack eat(Level level, ItemStack stack) {
		FoodProperties food = stack.m_41720_().getFoodProperties();
		if (food != null) {
			foodData.eat(food.getNutrition(), food.getSaturationModifier());
			System.out.println(this + " ate " + stack.m_41720_() + ", food " + foodData.getFoodLevel() + ", saturation " + foodData.getSaturationLevel());
		}
		return super.eat(level, stack);
	}

	// hits the entity with the main-hand item, weaker when swung again too soon
	public void m_5706_(Entity target) {
		ItemStack held = m_21205_();
		float damage = (float) getAttributeValue(Attributes.f_22281_) + (held.m_41720_() instanceof SwordItem sword ? sword.getDamage() : 0);
		float strength = Mth.m_14036_((attackStrengthTicker + 0.5F) / (float) (20 / getAttributeValue(Attributes.ATTACK_SPEED)), 0, 1);
		damage *= 0.2F + strength * strength * 0.8F;
		// The game also forbids crits while sprinting, climbing, in water, blind or riding, or
		// against a non-living target.
		boolean crit = strength > 0.9F && f_19789_ > 0 && !m_20096_();
		if (crit)
			damage *= 1.5F;
		// No enchantment bonus, no sweep and no end of the sprint after a knockback hit, all of
		// which the game's attack has.
		int knockback = m_20142_() && strength > 0.9F ? 1 : 0;
		attackStrengthTicker = 0;
		m_6674_(InteractionHand.MAIN_HAND);
		System.out.printf("%s attacks %s for %.1f%s%n", this, target, damage, crit ? " (critical)" : "");
		if (target.m_6469_(m_269291_().m_269075_(this), damage) && target instanceof LivingEntity living) {
			if (knockback > 0) {
				double yaw = Math.toRadians(m_146908_());
				living.m_147240_(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
				m_20256_(m_20184_().multiply(0.6, 1, 0.6));
			}
			if (held.m_41720_() instanceof SwordItem sword)
				sword.hurtEnemy(held, living, this);
			m_19970_(this, target);
		}
	}

	@Override
	public void m_8119_() {
		attackStrengthTicker++;
		// Food is never ticked here; the game ticks it each server tick, driving hunger.
		cooldowns.tick();
		super.m_8119_();
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// The game also skips touching entities for spectators.
		if (m_6084_())
			for (Entity e : m_9236_().getEntities(this, m_20191_().inflate(1, 0.5, 1), touched -> !touched.m_213877_()))
				e.playerTouch(this);
	}

	@Override
	public String toString() {
		return name;
	}
}
