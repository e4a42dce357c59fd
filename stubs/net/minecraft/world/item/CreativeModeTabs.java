// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla creative tabs (keys and tabs listing the few vanilla items here).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> f_256788_ = register("building_blocks");
	public static final ResourceKey<CreativeModeTab> f_256776_ = register("natural_blocks");
	public static final ResourceKey<CreativeModeTab> f_256791_ = register("functional_blocks");
	public static final ResourceKey<CreativeModeTab> f_257028_ = register("redstone_blocks", Items.f_42446_);
	public static final ResourceKey<CreativeModeTab> f_256869_ = register("tools_and_utilities", Items.f_42446_);
	public static final ResourceKey<CreativeModeTab> f_256797_ = register("combat", Items.f_42740_);
	public static final ResourceKey<CreativeModeTab> f_256839_ = register("food_and_drinks", Items.f_42583_);
	public static final ResourceKey<CreativeModeTab> f_256968_ = register("ingredients", Items.f_42616_);
	/**
	 * The game also has hotbar, search, operator-block and survival-inventory tabs, which this
	 * stub leaves out.
	 */
	public static final ResourceKey<CreativeModeTab> f_256731_ = register("spawn_eggs");

	private static ResourceKey<CreativeModeTab> register(String name, Item... items) {
		ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
		CreativeModeTab tab = CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257737_(() -> new ItemStack(items.length > 0 ? items[0] : Items.AIR))
				.m_257501_((parameters, output) -> {
					for (Item item : items)
						output.m_246326_(item);
				}).m_257652_();
		Registry.m_122965_(BuiltInRegistries.CREATIVE_MODE_TAB, key.location(), tab);
		return key;
	}
}
