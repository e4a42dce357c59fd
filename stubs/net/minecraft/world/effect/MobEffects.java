// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla status effects, registered by name.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
	public static final MobEffect f_19597_ = register("slowness");
	public static final MobEffect f_19604_ = register("nausea");
	public static final MobEffect f_19605_ = register("regeneration");
	public static final MobEffect f_19606_ = register("resistance");
	public static final MobEffect f_19613_ = register("weakness");
	public static final MobEffect f_19614_ = register("poison");
	public static final MobEffect WITHER = register("wither");
	public static final MobEffect f_19620_ = register("levitation");

	private static MobEffect register(String name) {
		return Registry.m_122965_(BuiltInRegistries.MOB_EFFECT, new ResourceLocation(name), new MobEffect());
	}
}
