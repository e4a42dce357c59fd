// Stand-in for Minecraft 1.20.1 (not the real game): named saved values of simple types or nested tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	private <T> T get(String key, Class<T> type, T fallback) {
		Object v = values.get(key);
		// Any other stored type gives the fallback, where the game converts between numeric tags
		// (reading a float as an int truncates it).
		return type.isInstance(v) ? type.cast(v) : fallback;
	}

	public void m_128379_(String key, boolean v) {
		values.put(key, v);
	}

	public boolean m_128471_(String key) {
		return get(key, Boolean.class, false);
	}

	public void m_128405_(String key, int v) {
		values.put(key, v);
	}

	public int m_128451_(String key) {
		return get(key, Integer.class, 0);
	}

	public void m_128356_(String key, long v) {
		values.put(key, v);
	}

	public long m_128454_(String key) {
		return get(key, Long.class, 0L);
	}

	public void m_128350_(String key, float v) {
		values.put(key, v);
	}

	public float m_128457_(String key) {
		return get(key, Float.class, 0f);
	}

	public void putDouble(String key, double v) {
		values.put(key, v);
	}

	public double getDouble(String key) {
		return get(key, Double.class, 0.0);
	}

	public void m_128359_(String key, String v) {
		values.put(key, v);
	}

	public String m_128461_(String key) {
		return get(key, String.class, "");
	}

	public Tag put(String key, Tag v) {
		values.put(key, v);
		// The game returns the tag this one replaced, or null.
		return v;
	}

	public CompoundTag getCompound(String key) {
		return get(key, CompoundTag.class, new CompoundTag());
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
		return copy;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
