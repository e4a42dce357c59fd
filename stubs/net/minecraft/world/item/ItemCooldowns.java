// Stand-in for Minecraft 1.20.1 (not the real game): per-item cooldowns of a player, counted down each tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> remaining = new HashMap<>();

	public void m_41524_(Item item, int ticks) {
		remaining.put(item, ticks);
	}

	public boolean isOnCooldown(Item item) {
		return remaining.getOrDefault(item, 0) > 0;
	}

	public void tick() {
		remaining.replaceAll((item, t) -> t - 1);
		remaining.values().removeIf(t -> t <= 0);
	}
}
