package net.mcreator.motball.item;

import net.mcreator.motball.init.MotballModFluids;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Bucket item for MotballModFluids.BELLAWATER, with m_41495_ given Items.f_42446_ and m_41487_
 * given 1.
 */
public class BellawaterItem extends BucketItem {
	public BellawaterItem() {
		super(MotballModFluids.BELLAWATER, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1));
	}
}
