// Stand-in for Minecraft 1.20.1 (not the real game): a player's 36 main slots (hotbar first), 4 armour slots and offhand slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
	public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
	public int selected;

	public ItemStack getSelected() {
		return items.get(selected);
	}

	public int m_6643_() {
		return items.size() + armor.size() + offhand.size();
	}

	private List<ItemStack> listFor(int slot) {
		return slot < items.size() ? items : slot < items.size() + armor.size() ? armor : offhand;
	}

	private int indexIn(int slot) {
		return slot < items.size() ? slot : slot < items.size() + armor.size() ? slot - items.size() : slot - items.size() - armor.size();
	}

	public ItemStack m_8020_(int slot) {
		return listFor(slot).get(indexIn(slot));
	}

	// moves as much of the stack as fits into matching stacks, then empty slots; true when all of it went in
	public boolean add(ItemStack stack) {
		for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
			ItemStack held = items.get(i);
			if (!held.m_41619_() && held.m_150930_(stack.m_41720_()) && held.getTag() == null && stack.getTag() == null) {
				int moved = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
				held.grow(moved);
				stack.m_41774_(moved);
			}
		}
		for (int i = 0; i < items.size() && !stack.m_41619_(); i++)
			if (items.get(i).m_41619_()) {
				items.set(i, stack.copy());
				stack.setCount(0);
			}
		return stack.m_41619_();
	}
}
