/*
 * Hold-and-release launcher: m_7203_ only calls m_6672_ for the hand. When world.m_5776_() is
 * false and the user is a Player, m_5551_ finds a FARTBULLET stack and turns the held ticks into
 * pullingPower. At 0.1 or more it shoots a FartblastEntity, calls m_41622_ with 1 on the cannon,
 * and calls m_41774_(1) on the bullets unless creative.
 */
package net.mcreator.motball.item;

import net.mcreator.motball.entity.FartblastEntity;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class FartcannonItem extends Item {
	public FartcannonItem() {
		super(new Item.Properties().m_41503_(300));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		// m_5551_ gets timeLeft counted down from this 72000: letting go after 20 ticks gives
		// 72000 - 71980 = 20 held ticks.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19090_(entity.m_21120_(hand));
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entityLiving, int timeLeft) {
		if (world.m_5776_() || !(entityLiving instanceof Player entity))
			return;
		ItemStack stack = null;
		for (int i = 0; i < entity.m_150109_().m_6643_(); i++) {
			ItemStack teststack = entity.m_150109_().m_8020_(i);
			if (teststack.m_150930_(MotballModItems.FARTBULLET.get())) {
				stack = teststack;
				break;
			}
		}
		boolean creative = entity.m_150110_().f_35937_;
		// With creative set, stack may still be null here, which is why the decrement below also
		// checks !creative.
		if (stack == null && !creative)
			return;
		float pullingPower = BowItem.m_40661_(this.m_8105_(itemstack) - timeLeft);
		if (pullingPower < 0.1)
			return;
		FartblastEntity.shoot(world, entity, entity.m_217043_(), pullingPower);
		itemstack.m_41622_(1, entity, e -> e.m_21190_(entity.m_7655_()));
		if (!creative)
			stack.m_41774_(1);
	}
}
