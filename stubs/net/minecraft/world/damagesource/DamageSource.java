// Stand-in for Minecraft 1.20.1 (not the real game): one cause of damage: its type and the entities behind it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity directEntity, causingEntity;

	public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public boolean m_276093_(ResourceKey<DamageType> key) {
		return type.equals(key);
	}

	public Entity m_7639_() {
		return causingEntity;
	}

	public Entity m_7640_() {
		return directEntity;
	}

	/**
	 * Only the direct entity gives a position here. Minecraft's class can also carry a fixed
	 * source position.
	 */
	public Vec3 getSourcePosition() {
		return directEntity != null ? directEntity.m_20182_() : null;
	}

	public String getMsgId() {
		return type.location().m_135815_();
	}

	@Override
	public String toString() {
		return getMsgId() + (causingEntity != null ? " by " + causingEntity : "");
	}
}
