package net.mcreator.motball.fluid.types;

import net.minecraftforge.fluids.FluidType;

/**
 * Forge fluid type built with canExtinguish true and motionScale 0.007, nothing more.
 */
public class Motwater2FluidType extends FluidType {
	public Motwater2FluidType() {
		super(FluidType.Properties.create().canExtinguish(true).motionScale(0.007D));
	}
}
