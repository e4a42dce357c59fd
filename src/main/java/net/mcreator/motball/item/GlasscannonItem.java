/*
 * Launcher fired by a single use: when world.m_5776_() is false, each m_7203_ call shoots a
 * FartblastEntity without ammunition and calls m_41622_ with 1 on the held stack, whose m_41503_
 * is 16; the stack is returned through m_19090_ on either side.
 */
package net.mcreator.motball.item;

import net.mcreator.motball.entity.FartblastEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GlasscannonItem extends Item {
	public GlasscannonItem() {
		super(new Item.Properties().m_41503_(16));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (!world.m_5776_()) {
			FartblastEntity.shoot(world, entity, entity.m_217043_());
			itemstack.m_41622_(1, entity, e -> e.m_21190_(hand));
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
