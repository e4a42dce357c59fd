/*
 * Holds one boolean game-rule key, gastonballmusic, in the MISC category, built from the value
 * true when the class is first loaded.
 */
package net.mcreator.motball.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MotballModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> GASTONBALLMUSIC = GameRules.m_46189_("gastonballmusic", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
}
