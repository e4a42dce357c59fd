// Stand-in for Minecraft 1.20.1 (not the real game): loads the vanilla holders so their entries are in the registries.
package net.minecraft.server;

public class Bootstrap {
	private static boolean done;

	public static synchronized void bootStrap() {
		if (done)
			return;
		done = true;
		String[] holders = { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.item.Items",
				"net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.item.CreativeModeTabs",
				"net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType", "net.minecraft.world.entity.ai.attributes.Attributes" };
		for (String name : holders) {
			try {
				Class.forName(name, true, Bootstrap.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Missing vanilla holder " + name, e);
			}
		}
	}
}
