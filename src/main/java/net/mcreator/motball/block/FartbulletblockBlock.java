/*
 * Defines a block with no state properties that has a custom sound set built from registry
 * lookups, a fixed beacon colour, and a constant m_7753_ result of 15.
 */
package net.mcreator.motball.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.ForgeRegistries;

public class FartbulletblockBlock extends Block {
    public FartbulletblockBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_60918_(new ForgeSoundType(1f, 1f, () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:abigolfart")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.slime_block.hit")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.slime_block.hit")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.slime_block.place")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("motball:abigolfart"))))
                        .m_60913_(0.5f, 10f));
    }

    @Override
    public float[] getBeaconColorMultiplier(BlockState blockstate, LevelReader world, BlockPos pos, BlockPos beaconPos) {
        // Beacon multipliers are 0.2 red, 0.6 green and 0 blue.
        return new float[] { 1f / 5f, 3f / 5f, 0 };
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

}
