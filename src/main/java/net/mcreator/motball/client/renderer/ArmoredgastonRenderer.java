/*
 * GeckoLib renderer for ArmoredgastonEntity: the constructor pairs GeoEntityRenderer with a new
 * ArmoredgastonModel and sets f_114477_ to 0.5, and getRenderType builds its type from
 * m_5478_(entity).
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.mcreator.motball.entity.model.ArmoredgastonModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ArmoredgastonRenderer extends GeoEntityRenderer<ArmoredgastonEntity> {
	public ArmoredgastonRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ArmoredgastonModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(ArmoredgastonEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter is unused, so only the result of m_5478_(entity) reaches
		// m_110473_.
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
