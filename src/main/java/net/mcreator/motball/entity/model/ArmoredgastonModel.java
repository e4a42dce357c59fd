/*
 * Supplies GeckoLib with the geometry, animation and texture locations used to render
 * ArmoredgastonEntity, all in the motball namespace. The geometry and animation paths are fixed,
 * while the texture follows each entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArmoredgastonModel extends GeoModel<ArmoredgastonEntity> {
	@Override
	public ResourceLocation getAnimationResource(ArmoredgastonEntity entity) {
		return new ResourceLocation("motball", "animations/armoredgaston.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ArmoredgastonEntity entity) {
		return new ResourceLocation("motball", "geo/armoredgaston.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ArmoredgastonEntity entity) {
		// The location is rebuilt on every call from entity.getTexture(). A result of "skin_a"
		// gives motball:textures/entities/skin_a.png.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
