/*
 * Maps FartbellaEntity to the GeckoLib geometry, animation and texture resources in the motball
 * namespace. Only the texture is chosen per entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.FartbellaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FartbellaModel extends GeoModel<FartbellaEntity> {
	@Override
	public ResourceLocation getAnimationResource(FartbellaEntity entity) {
		return new ResourceLocation("motball", "animations/fartbella.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FartbellaEntity entity) {
		return new ResourceLocation("motball", "geo/fartbella.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FartbellaEntity entity) {
		// Concatenation means a getTexture() result of "skin_d" yields
		// motball:textures/entities/skin_d.png. The location is created anew on each call.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
