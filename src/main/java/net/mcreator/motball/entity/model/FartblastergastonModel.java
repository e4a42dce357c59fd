/*
 * Hands GeckoLib the resource locations used to render FartblastergastonEntity. The geometry and
 * animation are fixed files, and the texture is named by the entity at render time.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.FartblastergastonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FartblastergastonModel extends GeoModel<FartblastergastonEntity> {
	@Override
	public ResourceLocation getAnimationResource(FartblastergastonEntity entity) {
		return new ResourceLocation("motball", "animations/fartblastergaston.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FartblastergastonEntity entity) {
		return new ResourceLocation("motball", "geo/fartblastergaston.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FartblastergastonEntity entity) {
		// With getTexture() returning "skin_e", this resolves to
		// motball:textures/entities/skin_e.png. A new ResourceLocation is built on each call.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
