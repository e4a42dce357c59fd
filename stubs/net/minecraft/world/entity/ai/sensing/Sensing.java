// Stand-in for Minecraft 1.20.1 (not the real game): a mob's per-tick memory of which entities it can see.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
	private final Mob mob;
	private final Map<Entity, Boolean> seen = new HashMap<>();

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	public void tick() {
		seen.clear();
	}

	public boolean m_148306_(Entity entity) {
		return seen.computeIfAbsent(entity, mob::hasLineOfSight);
	}
}
