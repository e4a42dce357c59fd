/*
 * Adds three entries to the wandering trader's generic trade list whenever WandererTradesEvent
 * fires on the Forge bus.
 */
package net.mcreator.motball.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MotballModTrades {
	@SubscribeEvent
	public static void registerWanderingTrades(WandererTradesEvent event) {
		// Arguments are price, sold stack, max uses, xp and price multiplier: 12 of Items.f_42583_
		// buy one CHEESE, at most 2 times, for 1 xp.
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42583_, 12), new ItemStack(MotballModItems.CHEESE.get()), 2, 1, 0.09f));

		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42616_, 4), new ItemStack(MotballModItems.THEGASTONLANDS.get()), 1, 21, 0.07f));

		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42616_, 4), new ItemStack(MotballModItems.MOTWATER_BUCKET.get()), 1, 3, 0.07f));
	}
}
