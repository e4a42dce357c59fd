// Stand-in for Minecraft 1.20.1 (not the real game): leaves (see-through, left out of the no-leaves heightmap).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike Minecraft, these leaves have no state properties and never decay.
 */
public class LeavesBlock extends Block {
	public LeavesBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
