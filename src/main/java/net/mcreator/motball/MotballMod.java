/*
 * Entry point for the mod with id "motball". Its constructor takes the mod event bus from
 * FMLJavaModLoadingContext and attaches each of the nine REGISTRY objects of the init classes to
 * that bus, one call each.
 */
package net.mcreator.motball;

import net.mcreator.motball.init.MotballModBlocks;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModFluidTypes;
import net.mcreator.motball.init.MotballModFluids;
import net.mcreator.motball.init.MotballModItems;
import net.mcreator.motball.init.MotballModPaintings;
import net.mcreator.motball.init.MotballModParticleTypes;
import net.mcreator.motball.init.MotballModSounds;
import net.mcreator.motball.init.MotballModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("motball")
public class MotballMod {
	public static final String MODID = "motball";

	public MotballMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		MotballModSounds.REGISTRY.register(bus);
		MotballModBlocks.REGISTRY.register(bus);
		MotballModItems.REGISTRY.register(bus);
		MotballModEntities.REGISTRY.register(bus);
		MotballModTabs.REGISTRY.register(bus);
		MotballModPaintings.REGISTRY.register(bus);
		MotballModFluids.REGISTRY.register(bus);
		MotballModFluidTypes.REGISTRY.register(bus);
		MotballModParticleTypes.REGISTRY.register(bus);
	}
}
