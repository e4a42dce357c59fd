/*
 * GeckoLib renderer pairing FartbellaEntity with a new FartbellaModel; it sets f_114477_ to 1 and
 * takes the render type from m_110473_ applied to m_5478_(entity).
 */
package net.mcreator.motball.client.renderer;

import net.mcreator.motball.entity.FartbellaEntity;
import net.mcreator.motball.entity.model.FartbellaModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FartbellaRenderer extends GeoEntityRenderer<FartbellaEntity> {
	public FartbellaRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new FartbellaModel());
		this.f_114477_ = 1f;
	}

	@Override
	public RenderType getRenderType(FartbellaEntity entity, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// texture, bufferSource and partialTick are ignored; a fresh call to m_5478_ supplies the
		// value instead.
		return RenderType.m_110473_(this.m_5478_(entity));
	}
}
