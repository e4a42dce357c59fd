// Stand-in for Minecraft 1.20.1 (not the real game): the ghast, only as a kind of monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Ghast extends Monster {
	public Ghast(EntityType<? extends Ghast> type, Level level) {
		super(type, level);
	}
}
