/*
 * Renders GastonballEntity with GeoEntityRenderer and a fresh GastonballModel, setting f_114477_
 * to 0.5; getRenderType passes the result of m_5478_(entity) to m_110473_.
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.GastonballEntity;
import net.mcreator.motball.entity.model.GastonballModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GastonballRenderer extends GeoEntityRenderer<GastonballEntity> {
	public GastonballRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GastonballModel());
		// Set after the super call, so this 0.5 overrides whatever GeoEntityRenderer assigned.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(GastonballEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
