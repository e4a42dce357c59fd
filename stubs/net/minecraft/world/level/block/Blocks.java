// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla blocks the mod and the console use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().air()));
	/**
	 * Minecraft's stone also needs the right tool to drop, which these properties leave out.
	 */
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 6f)));
	public static final Block f_50752_ = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000f)));
	public static final Block f_50375_ = register("barrier", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000.8f).m_60955_()));
	public static final Block f_50272_ = register("command_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000f)));
	public static final Block f_50447_ = register("repeating_command_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000f)));
	public static final Block f_50448_ = register("chain_command_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000f)));
	public static final Block f_50677_ = register("structure_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000f)));
	public static final Block f_50454_ = register("structure_void", new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_222994_()));
	public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5f, 6f).m_60924_((s, l, p) -> false)) {
		@Override
		public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 15;
		}
	});

	private static Block register(String name, Block block) {
		return Registry.m_122965_(BuiltInRegistries.BLOCK, new ResourceLocation(name), block);
	}
}
