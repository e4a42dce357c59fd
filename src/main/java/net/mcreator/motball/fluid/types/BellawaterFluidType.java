package net.mcreator.motball.fluid.types;

import net.minecraftforge.fluids.FluidType;

/**
 * Forge fluid type whose properties allow extinguishing and set motion scale 0.007.
 */
public class BellawaterFluidType extends FluidType {
	public BellawaterFluidType() {
		super(FluidType.Properties.create().canExtinguish(true).motionScale(0.007D));
	}
}
