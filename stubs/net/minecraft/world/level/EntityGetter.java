// Stand-in for Minecraft 1.20.1 (not the real game): finds the entities and players of a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
	List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter);

	List<? extends Player> m_6907_();

	default <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		return getEntities(null, area, e -> type.isInstance(e) && filter.test(type.cast(e))).stream().map(type::cast).collect(java.util.stream.Collectors.toList());
	}

	default <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
		return m_6443_(type, area, e -> true);
	}

	// The closest living, non-spectator player within distance of the entity (any distance if negative).
	default Player m_45930_(Entity entity, double distance) {
		Player best = null;
		double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
		for (Player p : m_6907_()) {
			double d = p.m_20280_(entity);
			if (p.m_6084_() && !p.m_5833_() && d < bestSq) {
				best = p;
				bestSq = d;
			}
		}
		return best;
	}
}
