/*
 * Supplies GeckoLib with the render resources for SmallgastonballEntity. Its geometry and
 * animation are the tinygastonball files, and only the texture changes per entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.SmallgastonballEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmallgastonballModel extends GeoModel<SmallgastonballEntity> {
	@Override
	public ResourceLocation getAnimationResource(SmallgastonballEntity entity) {
		return new ResourceLocation("motball", "animations/tinygastonball.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SmallgastonballEntity entity) {
		return new ResourceLocation("motball", "geo/tinygastonball.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SmallgastonballEntity entity) {
		// Built anew from getTexture() on each call. A value of "skin_i" yields
		// motball:textures/entities/skin_i.png, and null yields "null.png".
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
