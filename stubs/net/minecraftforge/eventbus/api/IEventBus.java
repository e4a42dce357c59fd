// Stand-in for Forge 47 (not the real mod loader): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
	void register(Object target);

	<T extends Event> void addListener(Consumer<T> listener);

	/** Hands the event to every listener of its type (or a supertype). */
	void post(Event event);
}
