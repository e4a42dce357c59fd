/*
 * Block that watches neighbour updates: after the inherited handling it checks world.m_277086_ at
 * its own position and, when that is above 0, hands its coordinates to
 * PortaloreRedstoneOnProcedure, which asks ThemotlandsPortalBlock to spawn one block higher.
 */
package net.mcreator.motball.block;

import net.mcreator.motball.procedures.PortaloreRedstoneOnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class PortaloreBlock extends Block {
    public PortaloreBlock() {
        // The m_60953_ lambda gives 7 for every state.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60918_(SoundType.f_56742_).m_60913_(5f, 10f).m_60953_(s -> 7).m_60999_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
        // Checked on each neighbour change, so a value that stays above 0 calls the procedure
        // again at every later update, not only when it first rises.
        if (world.m_277086_(pos) > 0)
            PortaloreRedstoneOnProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

}
