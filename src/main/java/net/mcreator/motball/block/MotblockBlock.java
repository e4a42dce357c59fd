/*
 * Plain block with constant settings: m_60913_ gets 0.95 and 10, beacon beams are tinted 0.6, 0,
 * 0.2, and m_7753_ returns 15 at any position.
 */
package net.mcreator.motball.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MotblockBlock extends Block {
    public MotblockBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56739_).m_60913_(0.95f, 10f));
    }

    @Override
    public float[] getBeaconColorMultiplier(BlockState blockstate, LevelReader world, BlockPos pos, BlockPos beaconPos) {
        // 3f / 5f gives 0.6 for red, green is 0, and 1f / 5f gives 0.2 for blue.
        return new float[] { 3f / 5f, 0, 1f / 5f };
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

}
