// Stand-in for Minecraft 1.20.1 (not the real game): one condition of an advancement, named by its key.
package net.minecraft.advancements;

public record Criterion() {
}
