// Stand-in for Minecraft 1.20.1 (not the real game): an animal that a player can tame.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends PathfinderMob {
	private boolean tame;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public boolean m_21824_() {
		return tame;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Minecraft saves no Tame key: tameness follows a saved owner.
		tag.m_128379_("Tame", tame);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		tame = tag.m_128471_("Tame");
	}
}
