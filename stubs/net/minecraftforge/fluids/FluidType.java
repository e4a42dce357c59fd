// Stand-in for Forge 47 (not the real mod loader): Forge's description of a fluid's behaviour towards entities.
package net.minecraftforge.fluids;

import net.minecraft.world.entity.Entity;

public class FluidType {
	private final boolean canExtinguish;
	private final double motionScale;

	public FluidType(Properties properties) {
		this.canExtinguish = properties.canExtinguish;
		this.motionScale = properties.motionScale;
	}

	/** Whether the fluid puts out a burning entity in it. */
	public boolean canExtinguish(Entity entity) {
		return canExtinguish;
	}

	/** How strongly the fluid pushes an entity in it along its flow. */
	public double motionScale(Entity entity) {
		return motionScale;
	}

	public static final class Properties {
		private boolean canExtinguish;
		private double motionScale = 0.014D;

		public static Properties create() {
			return new Properties();
		}

		public Properties canExtinguish(boolean canExtinguish) {
			this.canExtinguish = canExtinguish;
			return this;
		}

		public Properties motionScale(double motionScale) {
			this.motionScale = motionScale;
			return this;
		}
	}
}
