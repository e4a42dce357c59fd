/*
 * Renders SmallgastonballEntity via GeckoLib with a new SmallgastonballModel, setting f_114477_ to
 * 0.3, the same as BombgastonRenderer; the render type wraps m_5478_(entity) with m_110473_.
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.SmallgastonballEntity;
import net.mcreator.motball.entity.model.SmallgastonballModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SmallgastonballRenderer extends GeoEntityRenderer<SmallgastonballEntity> {
	public SmallgastonballRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SmallgastonballModel());
		// Written after the parent constructor, so 0.3 replaces any value set there.
		this.f_114477_ = 0.3f;
	}

	@Override
	public RenderType getRenderType(SmallgastonballEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
