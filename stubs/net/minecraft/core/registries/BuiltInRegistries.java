// Stand-in for Minecraft 1.20.1 (not the real game): the game's registries, and the registry of them all.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("root")));
	/**
	 * Only nine registries exist here; the game has many more, such as those for attributes or
	 * enchantments.
	 */
	public static final Registry<Item> f_257033_ = add(Registries.ITEM);
	public static final Registry<Block> BLOCK = add(Registries.BLOCK);
	public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
	public static final Registry<Fluid> FLUID = add(Registries.FLUID);
	public static final Registry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(Registries.PARTICLE_TYPE);
	public static final Registry<PaintingVariant> PAINTING_VARIANT = add(Registries.PAINTING_VARIANT);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.f_279569_);
	public static final Registry<MobEffect> MOB_EFFECT = add(Registries.MOB_EFFECT);

	private static <T> Registry<T> add(ResourceKey<Registry<T>> key) {
		return Registry.m_122965_(REGISTRY, key.location(), new Registry<>(key));
	}
}
