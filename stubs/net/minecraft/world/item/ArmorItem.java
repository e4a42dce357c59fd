// Stand-in for Minecraft 1.20.1 (not the real game): a piece of armour; using it puts it on.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
	private final ArmorMaterial material;
	private final Type type;

	public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
		super(properties.m_41499_(material.m_266425_(type)));
		this.material = material;
		this.type = type;
	}

	public int getDefense() {
		return material.m_7366_(type);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// A filled slot makes use fail here, while the game swaps the worn piece with the held
		// one.
		if (!player.getItemBySlot(type.getSlot()).m_41619_())
			return InteractionResultHolder.m_19100_(stack);
		player.setItemSlot(type.getSlot(), stack.copy());
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), material.m_7344_(), SoundSource.PLAYERS, 1, 1);
		stack.setCount(0);
		return InteractionResultHolder.sidedSuccess(stack, level.m_5776_());
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

		private final EquipmentSlot slot;

		Type(EquipmentSlot slot) {
			this.slot = slot;
		}

		public EquipmentSlot getSlot() {
			return slot;
		}
	}
}
