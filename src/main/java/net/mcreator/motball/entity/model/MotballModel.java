/*
 * Supplies GeckoLib with the resources for MotballEntity. The geometry and animation come from
 * files named mot rather than after the class, and the texture is picked per entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.MotballEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MotballModel extends GeoModel<MotballEntity> {
	@Override
	public ResourceLocation getAnimationResource(MotballEntity entity) {
		return new ResourceLocation("motball", "animations/mot.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MotballEntity entity) {
		return new ResourceLocation("motball", "geo/mot.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MotballEntity entity) {
		// Built from getTexture() on each call, so "skin_g" resolves to
		// motball:textures/entities/skin_g.png.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
