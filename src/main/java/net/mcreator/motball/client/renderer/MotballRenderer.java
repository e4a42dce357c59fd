/*
 * GeckoLib renderer for MotballEntity built on a new MotballModel, with f_114477_ set to 0.9 and
 * the render type taken from m_110473_ of m_5478_(entity).
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.entity.model.MotballModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MotballRenderer extends GeoEntityRenderer<MotballEntity> {
	public MotballRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MotballModel());
		this.f_114477_ = 0.9f;
	}

	@Override
	public RenderType getRenderType(MotballEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture passed in and asks m_5478_ again for this entity.
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
