// Stand-in for Forge 47 (not the real mod loader): a reference to a registry entry, which answers once it is registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
	private final ResourceKey<?> registryKey;
	private final ResourceLocation id;
	private T value;

	RegistryObject(ResourceKey<?> registryKey, ResourceLocation id) {
		this.registryKey = registryKey;
		this.id = id;
	}

	@Override
	public T get() {
		if (value == null) {
			Registry<T> registry = ForgeRegistries.registry(registryKey);
			value = registry == null ? null : registry.m_7745_(id);
		}
		if (value == null)
			throw new NullPointerException("Registry Object not present: " + id);
		return value;
	}

	public ResourceLocation getId() {
		return id;
	}
}
