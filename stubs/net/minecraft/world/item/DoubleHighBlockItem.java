// Stand-in for Minecraft 1.20.1 (not the real game): the item of a two-high block; places the upper half too.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class DoubleHighBlockItem extends BlockItem {
	public DoubleHighBlockItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
		if (!super.placeBlock(context, state))
			return false;
		// Minecraft clears the cell above and lets its block place the top.
		if (state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF))
			context.m_43725_().m_7731_(context.m_8083_().m_7494_(), state.m_61124_(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER), 3);
		return true;
	}
}
