/*
 * Gives GeckoLib the resources that render PhasetwogastonEntity. The geometry and animation come
 * from the panicahhking files, not files named after the class, and the texture follows the
 * entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.PhasetwogastonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PhasetwogastonModel extends GeoModel<PhasetwogastonEntity> {
	@Override
	public ResourceLocation getAnimationResource(PhasetwogastonEntity entity) {
		return new ResourceLocation("motball", "animations/panicahhking.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PhasetwogastonEntity entity) {
		return new ResourceLocation("motball", "geo/panicahhking.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PhasetwogastonEntity entity) {
		// The texture name comes from getTexture() on each call. "skin_h" becomes
		// motball:textures/entities/skin_h.png.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
