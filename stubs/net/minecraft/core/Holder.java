// Stand-in for Minecraft 1.20.1 (not the real game): a reference to a value.
package net.minecraft.core;

public interface Holder<T> {
	T value();

	static <T> Holder<T> m_205709_(T value) {
		return () -> value;
	}
}
