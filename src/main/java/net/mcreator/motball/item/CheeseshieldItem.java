package net.mcreator.motball.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

/**
 * ShieldItem whose properties set only m_41503_, to 200; all behaviour is inherited.
 */
public class CheeseshieldItem extends ShieldItem {
	public CheeseshieldItem() {
		super(new Item.Properties().m_41503_(200));
	}
}
