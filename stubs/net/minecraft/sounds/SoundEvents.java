// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla sounds the mod and its blocks use.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11686_ = register("entity.arrow.hit_player");
	public static final SoundEvent f_11913_ = register("entity.generic.explode");
	public static final SoundEvent f_12346_ = register("item.shield.block");
	public static final SoundEvent f_12347_ = register("item.shield.break");
	public static final SoundEvent ARMOR_EQUIP_GENERIC = register("item.armor.equip_generic");
	public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");

	public static SoundEvent register(String name) {
		ResourceLocation id = new ResourceLocation(name);
		return Registry.m_122965_(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.m_262824_(id));
	}
}
