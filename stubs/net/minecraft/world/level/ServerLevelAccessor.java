// Stand-in for Minecraft 1.20.1 (not the real game): a level accessor that knows its server level.
package net.minecraft.world.level;

/**
 * Minecraft's version also hands out its server level, but this stub declares nothing.
 */
public interface ServerLevelAccessor extends LevelAccessor {
}
