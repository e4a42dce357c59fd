// Stand-in for GeckoLib 4 (not the real library): renders an entity by its GeoModel, running its animation controllers.
package software.bernie.geckolib.renderer;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public ResourceLocation m_5478_(T animatable) {
		return model.getTextureResource(animatable);
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}

	/**
	 * Animates, then takes the buffer of the render type; the bones of the .geo.json model would be drawn into it,
	 * and no model file is shipped. The walk speed is the entity's horizontal speed, as the game's limb swing follows it.
	 */
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		float limbSwingAmount = (float) Math.min(1, Math.sqrt(entity.m_20184_().m_165925_()) * 4);
		model.handleAnimations(entity, entity.getId(), new AnimationState<>(limbSwingAmount, limbSwingAmount >= 0.15F));
		RenderType type = getRenderType(entity, m_5478_(entity), bufferSource, partialTick);
		if (type != null)
			bufferSource.m_6299_(type);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
}
