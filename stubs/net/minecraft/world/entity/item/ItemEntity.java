// Stand-in for Minecraft 1.20.1 (not the real game): a dropped item stack that falls, is picked up by players, or vanishes after 5 minutes.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int age, pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		this(EntityType.ITEM, level);
		m_6034_(x, y, z);
		this.item = item;
		this.pickupDelay = 10;
		m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The game never counts down a delay of 32767, which keeps the item from being picked up
		// for good.
		if (pickupDelay > 0)
			pickupDelay--;
		if (!isNoGravity())
			m_20256_(m_20184_().m_82520_(0, -0.04, 0));
		m_6478_(MoverType.SELF, m_20184_());
		double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
		m_20256_(m_20184_().multiply(friction, 0.98, friction));
		if (m_9236_().m_5776_())
			return;
		if (++age >= 6000) {
			m_146870_();
			return;
		}
	}

	@Override
	public void playerTouch(Player player) {
		if (!m_9236_().m_5776_() && pickupDelay == 0 && player.m_150109_().add(item))
			m_146870_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("Age", age);
		tag.m_128405_("PickupDelay", pickupDelay);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		age = tag.m_128451_("Age");
		pickupDelay = tag.m_128451_("PickupDelay");
	}

	@Override
	public String toString() {
		return super.toString() + " (" + item + ")";
	}
}
