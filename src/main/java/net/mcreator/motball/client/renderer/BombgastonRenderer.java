/*
 * Draws BombgastonEntity through GeckoLib's GeoEntityRenderer with a new BombgastonModel;
 * f_114477_ is 0.3, and the render type comes from m_110473_ on m_5478_(entity).
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.BombgastonEntity;
import net.mcreator.motball.entity.model.BombgastonModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BombgastonRenderer extends GeoEntityRenderer<BombgastonEntity> {
	public BombgastonRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BombgastonModel());
		// Assigned after super, so 0.3 replaces any value the parent constructor put there.
		this.f_114477_ = 0.3f;
	}

	@Override
	public RenderType getRenderType(BombgastonEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
