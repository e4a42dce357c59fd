/*
 * Binds a renderer factory to each of the twelve entity types declared in MotballModEntities,
 * reading each type from its RegistryObject. The Dist.CLIENT filter keeps this class, and the
 * client-only renderer classes it references, from loading on a dedicated server. The bindings are
 * made once, when Forge fires the RegisterRenderers event on the mod bus.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.client.renderer.ArmoredgastonRenderer;
import net.mcreator.motball.client.renderer.BombgastonRenderer;
import net.mcreator.motball.client.renderer.CavechuckyRenderer;
import net.mcreator.motball.client.renderer.FartbellaRenderer;
import net.mcreator.motball.client.renderer.FartblastRenderer;
import net.mcreator.motball.client.renderer.FartblastergastonRenderer;
import net.mcreator.motball.client.renderer.GastonballRenderer;
import net.mcreator.motball.client.renderer.MotballRenderer;
import net.mcreator.motball.client.renderer.PhasetwogastonRenderer;
import net.mcreator.motball.client.renderer.SmallgastonballRenderer;
import net.mcreator.motball.client.renderer.SwordgastonRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MotballModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(MotballModEntities.MOTBALL.get(), MotballRenderer::new);
		event.registerEntityRenderer(MotballModEntities.FARTBLAST.get(), FartblastRenderer::new);
		event.registerEntityRenderer(MotballModEntities.FARTBELLA.get(), FartbellaRenderer::new);
		event.registerEntityRenderer(MotballModEntities.AHHKING.get(), PhasetwogastonRenderer::new);
		event.registerEntityRenderer(MotballModEntities.ARMOREDGASTON.get(), ArmoredgastonRenderer::new);
		event.registerEntityRenderer(MotballModEntities.FARTBLASTERGASTON.get(), FartblastergastonRenderer::new);
		event.registerEntityRenderer(MotballModEntities.GASTONBALL.get(), GastonballRenderer::new);
		event.registerEntityRenderer(MotballModEntities.SWORDGASTON.get(), SwordgastonRenderer::new);
		event.registerEntityRenderer(MotballModEntities.SMALLGASTONBALL.get(), SmallgastonballRenderer::new);
		// The projectile is the only type given the vanilla ThrownItemRenderer instead of a
		// renderer class of its own. That renderer draws the entity as an item, so it accepts only
		// entities that supply an item to show.
		event.registerEntityRenderer(MotballModEntities.SMALLGASTONBALL_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MotballModEntities.BOMBGASTON.get(), BombgastonRenderer::new);
		event.registerEntityRenderer(MotballModEntities.CAVECHUCKY.get(), CavechuckyRenderer::new);
	}
}
