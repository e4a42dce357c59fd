// Stand-in for Minecraft 1.20.1 (not the real game): a count of an item with damage and a tag.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null);
	private final Item item;
	private int count;
	private int damage;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public Item m_41720_() {
		return m_41619_() ? Items.AIR : item;
	}

	public boolean m_41619_() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public boolean m_150930_(Item other) {
		return m_41720_() == other;
	}

	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int n) {
		count += n;
	}

	public void m_41774_(int n) {
		count -= n;
	}

	public int getMaxStackSize() {
		return m_41720_().getMaxStackSize();
	}

	public int getDamageValue() {
		return damage;
	}

	public void setDamageValue(int damage) {
		this.damage = Math.max(0, damage);
	}

	public int getMaxDamage() {
		return m_41720_().getMaxDamage();
	}

	public boolean isDamageableItem() {
		return !m_41619_() && m_41720_().canBeDepleted();
	}

	// Takes damage unless held by a creative player; at full damage the stack breaks (onBroken runs, one is used up).
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (!isDamageableItem() || entity.m_9236_().m_5776_() || entity instanceof Player p && p.m_150110_().f_35937_)
			return;
		// No Unbreaking roll is made here, unlike the game, where it can cancel damage, and a
		// break is also printed to standard output.
		setDamageValue(damage + amount);
		if (damage >= getMaxDamage()) {
			onBroken.accept(entity);
			System.out.println(m_41720_() + " broke");
			m_41774_(1);
			setDamageValue(0);
		}
	}

	public CompoundTag getTag() {
		return tag;
	}

	public ItemStack copy() {
		// An empty stack copies to a new stack here, while the game returns EMPTY itself.
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return m_41720_().m_7203_(level, player, hand);
	}

	public InteractionResult useOn(UseOnContext context) {
		return m_41720_().m_6225_(context);
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_() + (damage > 0 ? " (damage " + damage + "/" + getMaxDamage() + ")" : "");
	}
}
