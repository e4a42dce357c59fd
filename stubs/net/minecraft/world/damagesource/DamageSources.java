// Stand-in for Minecraft 1.20.1 (not the real game): a level's makers of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private static DamageSource of(ResourceKey<DamageType> type, Entity direct, Entity causing) {
		return new DamageSource(type, direct, causing);
	}

	public DamageSource m_269264_() {
		return of(DamageTypes.GENERIC, null, null);
	}

	public DamageSource m_269425_() {
		return of(DamageTypes.MAGIC, null, null);
	}

	public DamageSource onFire() {
		return of(DamageTypes.f_268468_, null, null);
	}

	public DamageSource fall() {
		return of(DamageTypes.f_268671_, null, null);
	}

	public DamageSource fellOutOfWorld() {
		return of(DamageTypes.f_268724_, null, null);
	}

	public DamageSource wither() {
		return of(DamageTypes.f_268493_, null, null);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return of(DamageTypes.MOB_ATTACK, mob, mob);
	}

	public DamageSource m_269075_(Player player) {
		return of(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource arrow(Entity arrow, Entity owner) {
		return of(DamageTypes.ARROW, arrow, owner);
	}

	/**
	 * Here player_explosion is chosen only when the causing entity is a player, while the game
	 * chooses it whenever both entities are given.
	 */
	public DamageSource m_269036_(Entity direct, Entity causing) {
		return of(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.f_268565_, direct, causing);
	}
}
