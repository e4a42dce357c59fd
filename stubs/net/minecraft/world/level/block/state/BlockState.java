// Stand-in for Minecraft 1.20.1 (not the real game): a block with its property values; asks its block for behaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		super(block, values);
	}

	public Block getBlock() {
		return owner;
	}

	public boolean m_60713_(Block block) {
		return owner == block;
	}

	public boolean m_60795_() {
		return owner.properties.isAir;
	}

	public boolean m_247087_() {
		return owner.properties.replaceable;
	}

	public boolean m_280296_() {
		BlockBehaviour.Properties p = owner.properties;
		return !p.isAir && !p.liquid && p.hasCollision;
	}

	public float m_60800_(BlockGetter level, BlockPos pos) {
		return owner.properties.destroyTime;
	}

	public int getLightEmission() {
		return owner.properties.lightEmission.applyAsInt(this);
	}

	public SoundType getSoundType() {
		return owner.getSoundType(this);
	}

	public FluidState m_60819_() {
		return owner.getFluidState(this);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos) {
		return owner.m_5940_(this, level, pos, CollisionContext.empty());
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
		return owner.getCollisionShape(this, level, pos, CollisionContext.empty());
	}

	public boolean m_60838_(BlockGetter level, BlockPos pos) {
		var boxes = getCollisionShape(level, pos).toAabbs();
		// A full cube made of several boxes gives false here; Minecraft compares the whole shape
		// with a full block.
		if (boxes.size() != 1)
			return false;
		AABB b = boxes.get(0);
		return b.minX <= 0 && b.minY <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1;
	}

	public BlockState m_60717_(Rotation rotation) {
		return owner.m_6843_(this, rotation);
	}
}
