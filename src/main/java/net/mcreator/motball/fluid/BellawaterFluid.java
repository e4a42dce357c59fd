/*
 * Forge fluid pair: the nested Source and Flowing classes both build from one shared PROPERTIES,
 * which links the registered fluid type, both fluids, the bucket and the liquid block. Source
 * reports a fixed 8 and true, while Flowing reads its value from the f_75948_ property it adds.
 */
package net.mcreator.motball.fluid;

import net.mcreator.motball.init.MotballModBlocks;
import net.mcreator.motball.init.MotballModFluidTypes;
import net.mcreator.motball.init.MotballModFluids;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public abstract class BellawaterFluid extends ForgeFlowingFluid {
	/**
	 * Every link is a supplier, so nothing is fetched from the registries while this field
	 * initialises; the cast needs MotballModBlocks.BELLAWATER to be a LiquidBlock.
	 */
	public static final ForgeFlowingFluid.Properties PROPERTIES = new ForgeFlowingFluid.Properties(() -> MotballModFluidTypes.BELLAWATER_TYPE.get(), () -> MotballModFluids.BELLAWATER.get(), () -> MotballModFluids.FLOWING_BELLAWATER.get())
			.explosionResistance(100f).bucket(() -> MotballModItems.BELLAWATER_BUCKET.get()).block(() -> (LiquidBlock) MotballModBlocks.BELLAWATER.get());

	/**
	 * Private, so only the nested subclasses can call it.
	 */
	private BellawaterFluid() {
		super(PROPERTIES);
	}

	public static class Source extends BellawaterFluid {
		public int m_7430_(FluidState state) {
			return 8;
		}

		public boolean m_7444_(FluidState state) {
			return true;
		}
	}

	public static class Flowing extends BellawaterFluid {
		protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.m_7180_(builder);
			builder.m_61104_(f_75948_);
		}

		public int m_7430_(FluidState state) {
			return state.m_61143_(f_75948_);
		}

		public boolean m_7444_(FluidState state) {
			return false;
		}
	}
}
