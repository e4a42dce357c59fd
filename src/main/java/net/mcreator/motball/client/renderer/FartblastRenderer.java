/*
 * Draws each FartblastEntity as the single cube from Modelfartblastprojectile, which is baked in
 * the constructor. The same texture is used for every entity, and the base renderer runs
 * afterwards.
 */
package net.mcreator.motball.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.mcreator.motball.client.model.Modelfartblastprojectile;
import net.mcreator.motball.entity.FartblastEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class FartblastRenderer extends EntityRenderer<FartblastEntity> {
	/**
	 * One path is shared by all entities, and m_5478_ returns it whatever entity is passed.
	 */
	private static final ResourceLocation texture = new ResourceLocation("motball:textures/entities/fartblast.png");
	private final Modelfartblastprojectile<FartblastEntity> model;

	public FartblastRenderer(EntityRendererProvider.Context context) {
		super(context);
		// This bakes the part tree registered under LAYER_LOCATION, so that layer has to exist
		// when the renderer is built.
		model = new Modelfartblastprojectile<>(context.m_174023_(Modelfartblastprojectile.LAYER_LOCATION));
	}

	@Override
	public void m_7392_(FartblastEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		VertexConsumer vb = bufferIn.m_6299_(RenderType.m_110446_(this.m_5478_(entityIn)));
		// m_85836_ here and m_85849_ after the draw must stay paired on the same pose stack.
		poseStack.m_85836_();
		// The colour factors are 1, 1 and 1, and the alpha is 0.0625, which is 1/16.
		model.m_7695_(poseStack, vb, packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 0.0625f);
		poseStack.m_85849_();
		super.m_7392_(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation m_5478_(FartblastEntity entity) {
		return texture;
	}
}
