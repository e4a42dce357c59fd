/*
 * Declares one creative-mode tab for the motball namespace and also places selected mod items into
 * existing tabs from CreativeModeTabs. The tab is registered through REGISTRY, and its icon
 * supplier and item lambda read MotballModBlocks and MotballModItems only when they are invoked,
 * so those registry objects must be populated by then. Separately, buildTabContentsVanilla handles
 * BuildCreativeModeTabContentsEvent and adds items by tab key, so many items show up both in the
 * custom tab and in one or more vanilla tabs.
 */
package net.mcreator.motball.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MotballModTabs {
	/**
	 * Entries added through register are created only once this register is attached to an event
	 * bus, which nothing in this class does.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "motball");
	/**
	 * Calling get on this handle before registration has run throws, so read it only after mod
	 * loading has registered the tab.
	 */
	public static final RegistryObject<CreativeModeTab> MOTTMD = REGISTRY.register("mottmd",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.motball.mottmd")).m_257737_(() -> new ItemStack(MotballModBlocks.MOTBLOCK.get())).m_257501_((parameters, tabData) -> {
				// Block entries go through m_5456_ before being passed to m_246326_, while
				// MotballModItems entries are passed as they are; all 44 are passed in the order
				// written.
				tabData.m_246326_(MotballModBlocks.MOTFOODPLANT.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.MOTLEAF.get().m_5456_());
				tabData.m_246326_(MotballModItems.MOTFOOD.get());
				tabData.m_246326_(MotballModItems.FARTBLASTER.get());
				tabData.m_246326_(MotballModItems.FARTBULLET.get());
				tabData.m_246326_(MotballModBlocks.MOTBLOCK.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.BELLABLOCK.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONBLOCK.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONBLOCK_2.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONDOOR.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONBASEBLOCK.get().m_5456_());
				tabData.m_246326_(MotballModItems.MOTWATER_BUCKET.get());
				tabData.m_246326_(MotballModItems.BELLAWATER_BUCKET.get());
				tabData.m_246326_(MotballModItems.GASTONWATER_BUCKET.get());
				tabData.m_246326_(MotballModItems.THEMOTLANDS.get());
				tabData.m_246326_(MotballModItems.THEBELLALANDS.get());
				tabData.m_246326_(MotballModItems.THEGASTONLANDS.get());
				tabData.m_246326_(MotballModBlocks.PORTALORE.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.BELLAORE.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONORE.get().m_5456_());
				tabData.m_246326_(MotballModItems.CHEESE.get());
				tabData.m_246326_(MotballModBlocks.CHEESEBLOCK.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.FARTBULLETBLOCK.get().m_5456_());
				tabData.m_246326_(MotballModItems.CHEESESHIELD.get());
				tabData.m_246326_(MotballModItems.CHEESESOWRD.get());
				tabData.m_246326_(MotballModItems.CHEESEARMOR_HELMET.get());
				tabData.m_246326_(MotballModItems.CHEESEARMOR_CHESTPLATE.get());
				tabData.m_246326_(MotballModItems.CHEESEARMOR_LEGGINGS.get());
				tabData.m_246326_(MotballModItems.CHEESEARMOR_BOOTS.get());
				tabData.m_246326_(MotballModBlocks.AHHBLOCK.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.MOTSTAIRS.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.BELLASTAIRS.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONSTAIRS.get().m_5456_());
				tabData.m_246326_(MotballModBlocks.GASTONSTAIRSB.get().m_5456_());
				// These seven spawn eggs, plus CAVECHUCKY_SPAWN_EGG further down, are the same
				// eight that buildTabContentsVanilla passes to the f_256731_ tab, in a different
				// order.
				tabData.m_246326_(MotballModItems.MOTBALL_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.FARTBELLA_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.SMALLGASTONBALL_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.GASTONBALL_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.ARMOREDGASTON_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.FARTBLASTERGASTON_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.SWORDGASTON_SPAWN_EGG.get());
				tabData.m_246326_(MotballModItems.GLASSCANNON.get());
				tabData.m_246326_(MotballModItems.THELOSTLANDS.get());
				tabData.m_246326_(MotballModItems.CAVECHUCKY_SPAWN_EGG.get());
			}).withSearchBar().m_257652_());

	/**
	 * Adds entries only when the event's tab key matches one of the keys below; any other tab
	 * falls through every branch and receives nothing.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Keys are compared with ==, so each event matches at most one branch; an item meant for
		// several tabs, such as AHHBLOCK in the first, second and fourth branches, has to be
		// listed again in each one.
		if (tabData.getTabKey() == CreativeModeTabs.f_257028_) {
			tabData.m_246326_(MotballModBlocks.AHHBLOCK.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256791_) {
			tabData.m_246326_(MotballModBlocks.AHHBLOCK.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			tabData.m_246326_(MotballModItems.MOTBALL_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.FARTBELLA_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.SMALLGASTONBALL_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.SWORDGASTON_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.ARMOREDGASTON_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.FARTBLASTERGASTON_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.GASTONBALL_SPAWN_EGG.get());
			tabData.m_246326_(MotballModItems.CAVECHUCKY_SPAWN_EGG.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			tabData.m_246326_(MotballModBlocks.MOTBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.BELLABLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONBLOCK_2.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.AHHBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.PORTALORE.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.BELLAORE.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONORE.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.MOTFOODPLANT.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.MOTLEAF.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.FARTBULLETBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.CHEESEBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONDOOR.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256788_) {
			// MOTBLOCK, BELLABLOCK, GASTONBLOCK, GASTONBLOCK_2 and GASTONDOOR were also added
			// under f_256776_, so each lands in both tabs.
			tabData.m_246326_(MotballModBlocks.MOTBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.BELLABLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONBLOCK_2.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.MOTSTAIRS.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.BELLASTAIRS.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONSTAIRS.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONSTAIRSB.get().m_5456_());
			tabData.m_246326_(MotballModBlocks.GASTONDOOR.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			// MOTWATER_BUCKET, CHEESEBLOCK, CHEESE and THELOSTLANDS are listed in other branches
			// too, so each ends up in two or more vanilla tabs.
			tabData.m_246326_(MotballModItems.MOTWATER_BUCKET.get());
			tabData.m_246326_(MotballModBlocks.CHEESEBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModItems.CHEESE.get());
			tabData.m_246326_(MotballModItems.THELOSTLANDS.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(MotballModItems.CHEESESOWRD.get());
			tabData.m_246326_(MotballModItems.FARTBLASTER.get());
			tabData.m_246326_(MotballModItems.CHEESESHIELD.get());
			tabData.m_246326_(MotballModItems.MOTWATER_BUCKET.get());
			tabData.m_246326_(MotballModItems.THELOSTLANDS.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256839_) {
			tabData.m_246326_(MotballModItems.MOTFOOD.get());
			tabData.m_246326_(MotballModBlocks.CHEESEBLOCK.get().m_5456_());
			tabData.m_246326_(MotballModItems.CHEESE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
			// CHEESESOWRD, FARTBLASTER and CHEESESHIELD repeat entries from the f_256869_ branch,
			// while the armor pieces, FARTBULLET and GLASSCANNON reach only this vanilla tab.
			tabData.m_246326_(MotballModItems.CHEESESOWRD.get());
			tabData.m_246326_(MotballModItems.FARTBLASTER.get());
			tabData.m_246326_(MotballModItems.CHEESEARMOR_HELMET.get());
			tabData.m_246326_(MotballModItems.CHEESEARMOR_CHESTPLATE.get());
			tabData.m_246326_(MotballModItems.CHEESEARMOR_LEGGINGS.get());
			tabData.m_246326_(MotballModItems.CHEESEARMOR_BOOTS.get());
			tabData.m_246326_(MotballModItems.CHEESESHIELD.get());
			tabData.m_246326_(MotballModItems.FARTBULLET.get());
			tabData.m_246326_(MotballModItems.GLASSCANNON.get());
		}
	}
}
