// Stand-in for Minecraft 1.20.1 (not the real game): the ender dragon, only as a kind of boss.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * This is a Monster here, but Minecraft's dragon is a Mob implementing Enemy.
 */
public class EnderDragon extends Monster {
	public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
		super(type, level);
	}
}
