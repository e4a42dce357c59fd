/*
 * Points GeckoLib at the motball geometry, animation and texture used to draw SwordgastonEntity.
 * The first two are fixed files, and the texture name comes from the entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.SwordgastonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SwordgastonModel extends GeoModel<SwordgastonEntity> {
	@Override
	public ResourceLocation getAnimationResource(SwordgastonEntity entity) {
		return new ResourceLocation("motball", "animations/swordgaston.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SwordgastonEntity entity) {
		return new ResourceLocation("motball", "geo/swordgaston.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SwordgastonEntity entity) {
		// Concatenation turns a getTexture() result of "skin_j" into
		// motball:textures/entities/skin_j.png. The location is rebuilt on every call.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
