/*
 * Points GeckoLib at the motball geometry, animation and texture resources that render
 * CavechuckyEntity. Only the texture path depends on the entity instance.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.CavechuckyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CavechuckyModel extends GeoModel<CavechuckyEntity> {
	@Override
	public ResourceLocation getAnimationResource(CavechuckyEntity entity) {
		return new ResourceLocation("motball", "animations/cavechucky.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CavechuckyEntity entity) {
		return new ResourceLocation("motball", "geo/cavechucky.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CavechuckyEntity entity) {
		// The entity's getTexture() value is placed between the fixed folder and the ".png"
		// suffix, so "skin_c" maps to motball:textures/entities/skin_c.png.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
