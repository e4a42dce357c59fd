// Stand-in for Minecraft 1.20.1 (not the real game): draws a thrown entity as the flat picture of its item.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

/**
 * Emits one 0.5-wide quad that is not turned to the camera and is textured by the item's own file,
 * where the game renders the item model from the block atlas.
 */
public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
	public ThrownItemRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110446_(m_5478_(entity)));
		PoseStack.Pose pose = poseStack.m_85850_();
		for (double[] corner : new double[][] { { -0.25, 0 }, { 0.25, 0 }, { 0.25, 0.5 }, { -0.25, 0.5 } }) {
			double[] p = pose.transform(corner[0], corner[1], 0);
			consumer.vertex(p[0], p[1], p[2]);
		}
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	/** The item's own picture, textures/item/<name>.png. */
	@Override
	public ResourceLocation m_5478_(T entity) {
		ResourceLocation item = BuiltInRegistries.f_257033_.m_7981_(entity.m_7846_().m_41720_());
		return new ResourceLocation(item.m_135827_(), "textures/item/" + item.m_135815_() + ".png");
	}
}
