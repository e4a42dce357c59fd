// Stand-in for Forge 47 (not the real mod loader): Forge's play messages; SpawnEntity tells a client to add an entity.
package net.minecraftforge.network;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
	public static class SpawnEntity implements Packet<ClientGamePacketListener> {
		private final ResourceLocation typeId;
		private final int entityId;
		private final double posX, posY, posZ;

		SpawnEntity(Entity entity) {
			this.typeId = BuiltInRegistries.ENTITY_TYPE.m_7981_(entity.m_6095_());
			this.entityId = entity.getId();
			this.posX = entity.m_20185_();
			this.posY = entity.m_20186_();
			this.posZ = entity.m_20189_();
		}

		@Override
		public String toString() {
			return String.format("Spawn %s #%d at %.1f %.1f %.1f", typeId, entityId, posX, posY, posZ);
		}
	}
}
