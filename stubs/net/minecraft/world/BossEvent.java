// Stand-in for Minecraft 1.20.1 (not the real game): a boss bar: name, progress, colour.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	protected Component name;
	protected float progress = 1;
	protected BossBarColor color;

	public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		this.name = name;
		this.color = color;
	}

	public void m_6456_(Component name) {
		this.name = name;
	}

	public void m_142711_(float progress) {
		this.progress = progress;
	}

	public enum BossBarColor {
		BLUE, YELLOW
	}

	public enum BossBarOverlay {
		PROGRESS
	}
}
