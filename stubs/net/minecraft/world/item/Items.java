// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla items the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.material.Fluids;

public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
	/**
	 * Rotten flesh carries no Hunger effect here, unlike the game's, which can give Hunger when
	 * eaten.
	 */
	public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.1f).m_38757_().m_38767_())));
	public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
	public static final Item f_42446_ = register("bucket", new BucketItem(() -> Fluids.EMPTY, new Item.Properties().m_41487_(16)));

	private static Item register(String name, Item item) {
		return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation(name), item);
	}
}
