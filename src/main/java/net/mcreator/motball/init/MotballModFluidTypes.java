/*
 * Registers the three fluid types of the motball namespace on a DeferredRegister, and each type is
 * built by its supplier only when Forge fills the fluid-type registry.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.fluid.types.BellawaterFluidType;
import net.mcreator.motball.fluid.types.GastonwaterFluidType;
import net.mcreator.motball.fluid.types.Motwater2FluidType;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MotballModFluidTypes {
	public static final DeferredRegister<FluidType> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "motball");
	/**
	 * The id motwater is backed by Motwater2FluidType, and MotballModFluids likewise pairs the
	 * motwater ids with Motwater2Fluid.
	 */
	public static final RegistryObject<FluidType> MOTWATER_TYPE = REGISTRY.register("motwater", () -> new Motwater2FluidType());
	public static final RegistryObject<FluidType> GASTONWATER_TYPE = REGISTRY.register("gastonwater", () -> new GastonwaterFluidType());
	public static final RegistryObject<FluidType> BELLAWATER_TYPE = REGISTRY.register("bellawater", () -> new BellawaterFluidType());
}
