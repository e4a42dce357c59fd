// Stand-in for Minecraft 1.20.1 (not the real game): something with a name.
package net.minecraft.world;

public interface Nameable {
}
