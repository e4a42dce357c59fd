/*
 * Stair block set up entirely from constants: the constructor gives StairBlock a supplier of
 * another block's default state plus a property chain, and every override returns a fixed value
 * that ignores its arguments.
 */
package net.mcreator.motball.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GastonstairsBlock extends StairBlock {
    public GastonstairsBlock() {
        // As a supplier, Blocks.f_50016_ is read when StairBlock calls it, not while this
        // constructor runs.
        super(() -> {
            return Blocks.f_50016_.m_49966_();
        }, BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154681_).m_60913_(1f, 10f));
    }

    @Override
    public float m_7325_() {
        return 10f;
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return false;
    }

    @Override
    public float[] getBeaconColorMultiplier(BlockState blockstate, LevelReader world, BlockPos pos, BlockPos beaconPos) {
        // Red 3/5 = 0.6, green 0.6, blue 0, the same for any state, world or position.
        return new float[] { 3f / 5f, 3f / 5f, 0 };
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

}
