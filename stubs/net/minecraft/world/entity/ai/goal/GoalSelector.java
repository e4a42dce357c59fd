// Stand-in for Minecraft 1.20.1 (not the real game): runs a mob's goals by priority, each holding its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<Entry> entries = new ArrayList<>();
	private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

	private static class Entry {
		final int priority;
		final Goal goal;
		boolean running;

		Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	/**
	 * Duplicates are kept here; Minecraft adds each goal once.
	 */
	public void m_25352_(int priority, Goal goal) {
		int i = 0;
		while (i < entries.size() && entries.get(i).priority <= priority)
			i++;
		entries.add(i, new Entry(priority, goal));
	}

	private void stop(Entry e) {
		e.running = false;
		e.goal.m_8041_();
		locks.values().removeIf(held -> held == e);
	}

	// a goal may start when each of its flags is free or held by a running goal of a later priority that can be interrupted
	private boolean canTakeFlags(Entry e) {
		for (Goal.Flag flag : e.goal.getFlags()) {
			Entry held = locks.get(flag);
			if (held != null && (held.priority <= e.priority || !held.goal.isInterruptable()))
				return false;
		}
		return true;
	}

	public void tick() {
		// No disabled flags here; Minecraft also stops goals holding one.
		for (Entry e : new ArrayList<>(entries))
			if (e.running && !e.goal.m_8045_())
				stop(e);
		for (Entry e : new ArrayList<>(entries)) {
			if (e.running || !canTakeFlags(e) || !e.goal.m_8036_())
				continue;
			for (Goal.Flag flag : e.goal.getFlags()) {
				Entry held = locks.get(flag);
				if (held != null && held.running)
					stop(held);
				locks.put(flag, e);
			}
			e.running = true;
			e.goal.m_8056_();
		}
		for (Entry e : new ArrayList<>(entries))
			if (e.running)
				e.goal.m_8037_();
	}
}
