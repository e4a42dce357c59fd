/*
 * A portal block that carries entities between the level keyed motball:thebellalands and
 * Level.f_46428_. It picks the direction from the level the entity is in at the time. portalSpawn
 * places the block, and m_7892_ moves the entity it receives through Forge's changeDimension.
 */
package net.mcreator.motball.block;

import net.mcreator.motball.init.MotballModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.ITeleporter;

public class ThebellalandsPortalBlock extends NetherPortalBlock {
    /**
     * This key is both the travel target and the test for whether the entity is already inside
     * that level.
     */
    public static final ResourceKey<Level> DIMENSION = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("motball:thebellalands"));

    public ThebellalandsPortalBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(-1.0F).m_60918_(SoundType.f_56744_).m_60953_(s -> 11).m_222994_());
    }

    public static void portalSpawn(Level world, BlockPos pos) {
        // Nothing is placed when world.m_46859_(pos) is false. Otherwise it sets the default state
        // of the registered portal block.
        if (world.m_46859_(pos))
            world.m_46597_(pos, MotballModBlocks.THEBELLALANDS_PORTAL.get().m_49966_());
    }

    @Override
    public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
        if (world.m_5776_() || entity.m_20159_() || entity.m_20160_() || !entity.m_6072_())
            return;
        // When m_20092_ is true, the entity only gets m_20091_ and is not moved on this call.
        if (entity.m_20092_()) {
            entity.m_20091_();
            return;
        }
        entity.m_20091_();
        // The direction toggles: inside motball:thebellalands the target is Level.f_46428_, and
        // anywhere else it is DIMENSION, so one block serves both ways.
        ServerLevel destination = entity.m_20194_().m_129880_(world.m_46472_().equals(DIMENSION) ? Level.f_46428_ : DIMENSION);
        if (destination != null) {
            // The anonymous ITeleporter overrides nothing, so every one of its default methods
            // applies.
            Entity moved = entity.changeDimension(destination, new ITeleporter() {
            });
            // changeDimension can hand back a different entity instance, so m_20091_ is repeated
            // on it. A null result skips that call.
            if (moved != null)
                moved.m_20091_();
        }
    }

}
