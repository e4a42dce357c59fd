// Stand-in for Minecraft 1.20.1 (not the real game): a player's hunger: food level and saturation, raised by eating.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5;

	public void eat(int nutrition, float saturationModifier) {
		foodLevel = Math.min(20, foodLevel + nutrition);
		saturationLevel = Math.min(foodLevel, saturationLevel + nutrition * saturationModifier * 2);
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturationLevel() {
		return saturationLevel;
	}
}
