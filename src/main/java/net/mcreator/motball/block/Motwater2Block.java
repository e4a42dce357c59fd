/*
 * This is the block form of the MOTWATER fluid. LiquidBlock supplies the flow and level handling,
 * and this class only sets the properties.
 */
package net.mcreator.motball.block;

import net.mcreator.motball.init.MotballModFluids;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class Motwater2Block extends LiquidBlock {
    public Motwater2Block() {
        // The supplier delays the fluid lookup until LiquidBlock asks for it. PushReaction.DESTROY
        // breaks the block when a piston pushes it instead of moving it.
        super(() -> MotballModFluids.MOTWATER.get(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283864_).m_60978_(100f).m_60910_().m_222994_().m_278788_()
                .m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_279557_).m_280170_());
    }

}
