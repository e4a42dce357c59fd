package net.mcreator.motball.item;

import net.minecraft.world.item.Item;

/**
 * Plain item with no behaviour of its own; m_41487_ gets 64.
 */
public class FartbulletItem extends Item {
	public FartbulletItem() {
		super(new Item.Properties().m_41487_(64));
	}
}
