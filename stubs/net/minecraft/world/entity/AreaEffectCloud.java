// Stand-in for Minecraft 1.20.1 (not the real game): a lingering potion cloud, kept only until its duration runs out.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
	private int duration = 600;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The game adds waitTime, 20 by default.
		if (f_19797_ >= duration)
			m_146870_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("Duration", duration);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		duration = tag.m_128451_("Duration");
	}
}
