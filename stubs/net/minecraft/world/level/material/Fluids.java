// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla fluids (only "no fluid" is needed here).
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registers the empty fluid when the class loads; it is never a source and always has amount 0.
 */
public class Fluids {
	public static final Fluid EMPTY = Registry.m_122965_(BuiltInRegistries.FLUID, new ResourceLocation("empty"), new Fluid() {
		public Item getBucket() {
			return Items.AIR;
		}

		public boolean m_7444_(FluidState state) {
			return false;
		}

		public int m_7430_(FluidState state) {
			return 0;
		}

		public int getTickDelay(LevelReader level) {
			return 0;
		}

		protected BlockState createLegacyBlock(FluidState state) {
			return Blocks.f_50016_.m_49966_();
		}
	});
}
