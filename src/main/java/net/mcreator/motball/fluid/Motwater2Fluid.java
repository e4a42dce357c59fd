/*
 * Same layout as BellawaterFluid but wired to the MOTWATER entries: Source and Flowing share
 * PROPERTIES, Source returns 8 and true, and Flowing declares f_75948_ on its states so that
 * m_7430_ can read it back.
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

public abstract class Motwater2Fluid extends ForgeFlowingFluid {
	/**
	 * Suppliers defer every registry lookup until Forge calls them; MotballModBlocks.MOTWATER must
	 * be a LiquidBlock for the cast to succeed.
	 */
	public static final ForgeFlowingFluid.Properties PROPERTIES = new ForgeFlowingFluid.Properties(() -> MotballModFluidTypes.MOTWATER_TYPE.get(), () -> MotballModFluids.MOTWATER.get(), () -> MotballModFluids.FLOWING_MOTWATER.get())
			.explosionResistance(100f).bucket(() -> MotballModItems.MOTWATER_BUCKET.get()).block(() -> (LiquidBlock) MotballModBlocks.MOTWATER.get());

	private Motwater2Fluid() {
		super(PROPERTIES);
	}

	public static class Source extends Motwater2Fluid {
		public int m_7430_(FluidState state) {
			return 8;
		}

		public boolean m_7444_(FluidState state) {
			return true;
		}
	}

	public static class Flowing extends Motwater2Fluid {
		protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.m_7180_(builder);
			// m_7430_ below reads f_75948_ from each state, so the property is declared here after
			// the inherited ones.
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
