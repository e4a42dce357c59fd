// Stand-in for Forge 47 (not the real mod loader): the base of every event.
package net.minecraftforge.eventbus.api;

/**
 * No cancel or result state here, unlike Forge's Event.
 */
public class Event {
}
