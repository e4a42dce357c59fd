// Stand-in for Minecraft 1.20.1 (not the real game): a thrown splash potion, only as a kind of projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's sits under ThrowableItemProjectile and is an ItemSupplier, but this one is neither.
 */
public class ThrownPotion extends Projectile {
	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
	}
}
