// Stand-in for Minecraft 1.20.1 (not the real game): the material set of doors and trapdoors (can a hand open it).
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(boolean canOpenByHand) {
	public static final BlockSetType f_271198_ = new BlockSetType(true);
}
