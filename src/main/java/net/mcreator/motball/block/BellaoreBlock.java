/*
 * Defines an attachable block whose state records a horizontal facing and whether it sits on the
 * floor, wall or ceiling. Placement picks both values from the click context. Rotation and
 * mirroring change only the facing. The outline shape switches on both values to choose one of
 * twelve boxes. Mobs treat it as climbable and walkable, and on each neighbour update it passes
 * its coordinates to PortaloreRedstoneOnProcedure when world.m_277086_ at its position is
 * positive.
 */
package net.mcreator.motball.block;

import net.mcreator.motball.procedures.PortaloreRedstoneOnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BellaoreBlock extends Block {
    /**
     * Reused from HorizontalDirectionalBlock, so only horizontal directions are valid values; FACE
     * likewise reuses the existing attach-face property.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<AttachFace> FACE = FaceAttachedHorizontalDirectionalBlock.f_53179_;

    public BellaoreBlock() {
        // Besides the sound and the 20f/32.5f pair, m_60953_ maps every state to 15, and the
        // m_60924_ predicate answers false for every state, getter and position.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(20f, 32.5f).m_60953_(s -> 15).m_60999_()
                .m_60911_(1f).m_60956_(0.8f).m_60955_().m_60924_((bs, br, bp) -> false));
        // The default state faces NORTH on a WALL, which depends on m_7926_ declaring FACING and
        // FACE for this block.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(FACE, AttachFace.WALL));
    }

    @Override
    public float[] getBeaconColorMultiplier(BlockState blockstate, LevelReader world, BlockPos pos, BlockPos beaconPos) {
        return new float[] { 0, 1f, 4f / 5f };
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Unlike m_5940_, this returns one fixed Shapes.m_83040_() for every state, ignoring
        // facing and attachment.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Boxes use the block's 0 to 16 scale and can reach slightly past it, for example -0.2 or
        // 16.2. The EAST, WEST and default sets are the NORTH set turned about the vertical axis.
        // NORTH WALL spans x 1.6 to 16 and z -0.2 to 15.7; a quarter turn sends x to 16 minus z
        // and z to x, giving EAST WALL's x 0.3 to 16.2 and z 1.6 to 16.
        switch (state.m_61143_(FACING)) {
            case NORTH:
                switch (state.m_61143_(FACE)) {
                    case FLOOR:
                        shape = m_49796_(1.6, 0.3, 0.9, 16, 16.2, 16);
                        break;
                    case WALL:
                        shape = m_49796_(1.6, 0.9, -0.2, 16, 16, 15.7);
                        break;
                    case CEILING:
                        shape = m_49796_(0, -0.2, 0.9, 14.4, 15.7, 16);
                        break;
                    default:
                        // Reached only if FACE holds a value other than FLOOR, WALL or CEILING.
                        throw new IncompatibleClassChangeError();
                }
                break;
            case EAST:
                switch (state.m_61143_(FACE)) {
                    case FLOOR:
                        shape = m_49796_(0, 0.3, 1.6, 15.1, 16.2, 16);
                        break;
                    case WALL:
                        shape = m_49796_(0.3, 0.9, 1.6, 16.2, 16, 16);
                        break;
                    case CEILING:
                        shape = m_49796_(0, -0.2, 0, 15.1, 15.7, 14.4);
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                break;
            case WEST:
                switch (state.m_61143_(FACE)) {
                    case FLOOR:
                        shape = m_49796_(0.9, 0.3, 0, 16, 16.2, 14.4);
                        break;
                    case WALL:
                        shape = m_49796_(-0.2, 0.9, 0, 15.7, 16, 14.4);
                        break;
                    case CEILING:
                        shape = m_49796_(0.9, -0.2, 1.6, 16, 15.7, 16);
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                break;
            // Takes every facing not named above, which for a horizontal-only property leaves
            // SOUTH.
            default:
                switch (state.m_61143_(FACE)) {
                    case FLOOR:
                        shape = m_49796_(0, 0.3, 0, 14.4, 16.2, 15.1);
                        break;
                    case WALL:
                        shape = m_49796_(0, 0.9, 0.3, 14.4, 16, 16.2);
                        break;
                    case CEILING:
                        shape = m_49796_(1.6, -0.2, 0, 16, 15.7, 15.1);
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                break;
        }
        return shape;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Both properties are added after the inherited ones, and every m_61124_ or m_61143_ call
        // on FACING or FACE in this class needs this declaration.
        builder.m_61104_(new Property[] { FACING, FACE });
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // A vertical click direction cannot be stored in the horizontal-only FACING. So FACE
        // becomes CEILING or FLOOR according to m_122424_(), and the facing comes from
        // context.m_8125_() instead.
        if (context.m_43719_().m_122434_() == Direction.Axis.Y) {
            return super.m_5573_(context).m_61124_(FACE, (context.m_43719_().m_122424_() == Direction.UP) ? AttachFace.CEILING : AttachFace.FLOOR)
                    .m_61124_(FACING, context.m_8125_());
        } else {
            // A horizontal click direction is stored directly as FACING, with FACE fixed to WALL.
            return super.m_5573_(context).m_61124_(FACE, AttachFace.WALL).m_61124_(FACING, context.m_43719_());
        }
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING turns, so a floor- or ceiling-mounted block stays on the same surface.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring becomes a Rotation chosen from the current facing and is applied to the whole
        // state through m_60717_.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.WALKABLE;
    }

    @Override
    public boolean isLadder(BlockState state, LevelReader world, BlockPos pos, LivingEntity entity) {
        return true;
    }

    @Override
    public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
        // This runs on every neighbour update while the value is above zero, not only when it
        // first rises, so the procedure can fire repeatedly.
        if (world.m_277086_(pos) > 0)
            PortaloreRedstoneOnProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

}
