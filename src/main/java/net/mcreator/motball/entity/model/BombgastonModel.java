/*
 * Gives GeckoLib the resource locations for drawing BombgastonEntity. The geometry and animation
 * files are constant, and the texture name is asked of the entity itself.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.BombgastonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BombgastonModel extends GeoModel<BombgastonEntity> {
	@Override
	public ResourceLocation getAnimationResource(BombgastonEntity entity) {
		return new ResourceLocation("motball", "animations/bombgaston.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BombgastonEntity entity) {
		return new ResourceLocation("motball", "geo/bombgaston.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BombgastonEntity entity) {
		// The path is built per call from getTexture(). For example, "skin_b" resolves to
		// motball:textures/entities/skin_b.png, and a null name becomes "null.png".
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
