// Stand-in for Minecraft 1.20.1 (not the real game): an egg that spawns its mob on the clicked block face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
	private final EntityType<?> defaultType;

	public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(properties);
		this.defaultType = type;
	}

	public EntityType<?> getType(CompoundTag tag) {
		// The tag is ignored here, while the game spawns the type named under EntityTag in it when
		// that is present.
		return defaultType;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		ItemStack stack = context.m_43722_();
		BlockPos pos = level.m_8055_(context.m_8083_()).getCollisionShape(level, context.m_8083_()).isEmpty() ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
		Entity entity = getType(stack.getTag()).m_20615_(level);
		if (entity == null)
			return InteractionResult.FAIL;
		entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.random.m_188501_() * 360, 0);
		level.m_7967_(entity);
		if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_)
			stack.m_41774_(1);
		return InteractionResult.CONSUME;
	}
}
