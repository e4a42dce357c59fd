/*
 * AbstractArrow subclass whose four constructors pass straight to AbstractArrow, and whose m_7846_
 * and m_7941_ each return a new CHEESE stack. m_5654_ builds the spawn packet with NetworkHooks,
 * and when the arrow hits a living entity it runs the inherited handling and then lowers that
 * entity's m_21234_ value by one.
 */
package net.mcreator.motball.entity;

import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class SmallgastonballEntityProjectile extends AbstractArrow implements ItemSupplier {
	/**
	 * Ignores the packet's contents; the type comes from
	 * MotballModEntities.SMALLGASTONBALL_PROJECTILE rather than from an argument.
	 */
	public SmallgastonballEntityProjectile(PlayMessages.SpawnEntity packet, Level world) {
		super(MotballModEntities.SMALLGASTONBALL_PROJECTILE.get(), world);
	}

	public SmallgastonballEntityProjectile(EntityType<? extends SmallgastonballEntityProjectile> type, Level world) {
		super(type, world);
	}

	public SmallgastonballEntityProjectile(EntityType<? extends SmallgastonballEntityProjectile> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public SmallgastonballEntityProjectile(EntityType<? extends SmallgastonballEntityProjectile> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public ItemStack m_7846_() {
		return new ItemStack(MotballModItems.CHEESE.get());
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(MotballModItems.CHEESE.get());
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Reads m_21234_ and writes it back one lower through m_21317_, after the parent's own
		// handling; a value of 3 becomes 2.
		entity.m_21317_(entity.m_21234_() - 1);
	}
}
