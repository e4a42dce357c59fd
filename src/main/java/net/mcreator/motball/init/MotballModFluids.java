/*
 * Registers a source and a flowing fluid for each of three liquids, six entries in all, on a
 * DeferredRegister of the motball namespace. On the client it gives all six the same render layer.
 * The nested handler reads the RegistryObjects during client setup, by which point the fluid
 * registry has been filled.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.fluid.BellawaterFluid;
import net.mcreator.motball.fluid.GastonwaterFluid;
import net.mcreator.motball.fluid.Motwater2Fluid;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MotballModFluids {
	public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(ForgeRegistries.FLUIDS, "motball");
	/**
	 * Each liquid is a pair: the Source entry takes the plain id and the Flowing entry adds the
	 * flowing_ prefix. Both classes come from the same fluid class, for example
	 * Motwater2Fluid.Source and Motwater2Fluid.Flowing.
	 */
	public static final RegistryObject<FlowingFluid> MOTWATER = REGISTRY.register("motwater", () -> new Motwater2Fluid.Source());
	public static final RegistryObject<FlowingFluid> FLOWING_MOTWATER = REGISTRY.register("flowing_motwater", () -> new Motwater2Fluid.Flowing());
	public static final RegistryObject<FlowingFluid> GASTONWATER = REGISTRY.register("gastonwater", () -> new GastonwaterFluid.Source());
	public static final RegistryObject<FlowingFluid> FLOWING_GASTONWATER = REGISTRY.register("flowing_gastonwater", () -> new GastonwaterFluid.Flowing());
	public static final RegistryObject<FlowingFluid> BELLAWATER = REGISTRY.register("bellawater", () -> new BellawaterFluid.Source());
	public static final RegistryObject<FlowingFluid> FLOWING_BELLAWATER = REGISTRY.register("flowing_bellawater", () -> new BellawaterFluid.Flowing());

	/**
	 * Only this nested handler carries the Dist.CLIENT filter, so the registry fields of the outer
	 * class stay usable on both sides.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class FluidsClientSideHandler {
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			// The source and flowing variants are distinct Fluid objects, so each needs its own
			// setRenderLayer call. All six receive the RenderType returned by m_110466_.
			ItemBlockRenderTypes.setRenderLayer(MOTWATER.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(FLOWING_MOTWATER.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(GASTONWATER.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(FLOWING_GASTONWATER.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(BELLAWATER.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(FLOWING_BELLAWATER.get(), RenderType.m_110466_());
		}
	}
}
