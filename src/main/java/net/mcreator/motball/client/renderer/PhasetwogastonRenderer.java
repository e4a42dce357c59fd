/*
 * Draws PhasetwogastonEntity through GeoEntityRenderer and a new PhasetwogastonModel; f_114477_ is
 * 3, the largest value among these renderers, and getRenderType uses m_110473_ on m_5478_(entity).
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.PhasetwogastonEntity;
import net.mcreator.motball.entity.model.PhasetwogastonModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PhasetwogastonRenderer extends GeoEntityRenderer<PhasetwogastonEntity> {
	public PhasetwogastonRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PhasetwogastonModel());
		this.f_114477_ = 3f;
	}

	@Override
	public RenderType getRenderType(PhasetwogastonEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Only the entity matters here; the other three arguments are not read.
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
