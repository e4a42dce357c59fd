// Stand-in for Forge 47 (not the real mod loader): Forge's view over one game registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final Registry<V> registry;

	public ForgeRegistry(Registry<V> registry) {
		this.registry = registry;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ResourceKey<Registry<V>> getRegistryKey() {
		return (ResourceKey<Registry<V>>) registry.m_123023_();
	}

	@Override
	public V getValue(ResourceLocation key) {
		return registry.m_7745_(key);
	}
}
