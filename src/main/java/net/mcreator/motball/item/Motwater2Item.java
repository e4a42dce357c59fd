package net.mcreator.motball.item;

import net.mcreator.motball.init.MotballModFluids;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Bucket item for MotballModFluids.MOTWATER, with m_41487_(1) and m_41495_ set to Items.f_42446_.
 */
public class Motwater2Item extends BucketItem {
	public Motwater2Item() {
		super(MotballModFluids.MOTWATER, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1));
	}
}
