// Stand-in for Minecraft 1.20.1 (not the real game): a ray from one point to another, and which shapes stop it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;

	/**
	 * The entity argument is ignored, so shapes use an empty collision context; Minecraft builds
	 * one from the entity.
	 */
	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 getFrom() {
		return from;
	}

	public Vec3 getTo() {
		return to;
	}

	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return block == Block.COLLIDER ? state.getCollisionShape(level, pos) : state.getShape(level, pos);
	}

	public boolean isFluidHit(FluidState state) {
		return fluid == Fluid.ANY ? !state.m_76178_() : fluid == Fluid.SOURCE_ONLY && state.isSource();
	}

	public enum Block {
		COLLIDER, OUTLINE;
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY;
	}
}
