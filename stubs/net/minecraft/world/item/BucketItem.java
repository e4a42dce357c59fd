// Stand-in for Minecraft 1.20.1 (not the real game): a bucket: a full one pours its fluid where the player looks, an empty one takes a source up.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
	private final Supplier<? extends Fluid> fluid;

	public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
		super(properties);
		this.fluid = fluid;
	}

	public Fluid getFluid() {
		return fluid.get();
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		boolean empty = getFluid() == Fluids.EMPTY;
		BlockHitResult hit = getPlayerPOVHitResult(level, player, empty ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
		if (hit.m_6662_() != HitResult.Type.BLOCK)
			return InteractionResultHolder.pass(stack);
		BlockPos pos = hit.m_82425_();
		ItemStack result;
		if (empty) {
			FluidState there = level.getFluidState(pos);
			if (!there.isSource())
				return InteractionResultHolder.m_19100_(stack);
			level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
			result = new ItemStack(there.getType().getBucket());
		} else {
			if (!level.m_8055_(pos).m_247087_())
				pos = pos.m_121945_(hit.getDirection());
			if (!level.m_8055_(pos).m_247087_())
				return InteractionResultHolder.m_19100_(stack);
			level.m_7731_(pos, getFluid().defaultFluidState().createLegacyBlock(), 11);
			level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1, 1);
			result = new ItemStack(Items.f_42446_);
		}
		// A creative player gets nothing new here, while the game also adds the new bucket to the
		// inventory when none like it is there.
		if (player.m_150110_().f_35937_)
			return InteractionResultHolder.sidedSuccess(stack, level.m_5776_());
		if (stack.m_41613_() == 1)
			return InteractionResultHolder.sidedSuccess(result, level.m_5776_());
		// one of several buckets: the rest stay in hand, the new one goes into the inventory
		stack.m_41774_(1);
		// With a full inventory the new bucket is lost here, while the game drops it at the player
		// instead.
		player.m_150109_().add(result);
		return InteractionResultHolder.sidedSuccess(stack, level.m_5776_());
	}
}
