/*
 * Tells GeckoLib which motball geometry, animation and texture resources draw GastonballEntity.
 * Geometry and animation are constant, and the texture varies by entity.
 */
package net.mcreator.motball.entity.model;

import net.mcreator.motball.entity.GastonballEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GastonballModel extends GeoModel<GastonballEntity> {
	@Override
	public ResourceLocation getAnimationResource(GastonballEntity entity) {
		return new ResourceLocation("motball", "animations/gastonball.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GastonballEntity entity) {
		return new ResourceLocation("motball", "geo/gastonball.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GastonballEntity entity) {
		// The texture location is assembled on each call. For example, "skin_f" from getTexture()
		// becomes motball:textures/entities/skin_f.png.
		return new ResourceLocation("motball", "textures/entities/" + entity.getTexture() + ".png");
	}
}
