// Stand-in for Minecraft 1.20.1 (not the real game): a boss bar shown to a set of players; changes are printed.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();
	private float shownProgress = 1;

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(name, color, overlay);
	}

	private void print(String what) {
		System.out.println("Boss bar '" + name.getString() + "' " + what);
	}

	public void m_6543_(ServerPlayer player) {
		if (players.add(player))
			print("shown to " + player + String.format(" (%.0f%%, %s)", progress * 100, color.name().toLowerCase()));
	}

	public void m_6539_(ServerPlayer player) {
		if (players.remove(player))
			print("hidden from " + player);
	}

	// the progress is printed when it moved by a twentieth since last shown
	@Override
	public void m_142711_(float progress) {
		super.m_142711_(progress);
		if (Math.abs(progress - shownProgress) >= 0.05F || progress == 0 && shownProgress != 0) {
			shownProgress = progress;
			if (!players.isEmpty())
				print(String.format("at %.0f%%", progress * 100));
		}
	}

	@Override
	public void m_6456_(Component name) {
		boolean changed = !name.getString().equals(this.name.getString());
		super.m_6456_(name);
		if (changed)
			print("renamed");
	}
}
