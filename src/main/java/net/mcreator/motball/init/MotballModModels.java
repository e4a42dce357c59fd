/*
 * Adds the projectile model's layer definition under its LAYER_LOCATION when the client collects
 * layers; the game calls createBodyLayer then, and renderers later bake the model by that
 * location.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.client.model.Modelfartblastprojectile;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public class MotballModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelfartblastprojectile.LAYER_LOCATION, Modelfartblastprojectile::createBodyLayer);
	}
}
