/*
 * GeckoLib renderer for SwordgastonEntity: a new SwordgastonModel goes to GeoEntityRenderer,
 * f_114477_ becomes 0.5, and getRenderType builds the type from m_5478_(entity).
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.SwordgastonEntity;
import net.mcreator.motball.entity.model.SwordgastonModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SwordgastonRenderer extends GeoEntityRenderer<SwordgastonEntity> {
	public SwordgastonRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SwordgastonModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(SwordgastonEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument is unused; m_5478_(entity) supplies the value instead.
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
