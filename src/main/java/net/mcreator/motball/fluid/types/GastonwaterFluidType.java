package net.mcreator.motball.fluid.types;

import net.minecraftforge.fluids.FluidType;

/**
 * Same settings as the other types: extinguishing allowed, motion scale 0.007.
 */
public class GastonwaterFluidType extends FluidType {
	public GastonwaterFluidType() {
		super(FluidType.Properties.create().canExtinguish(true).motionScale(0.007D));
	}
}
