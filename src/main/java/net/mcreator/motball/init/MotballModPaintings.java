/*
 * Registers seven painting variants in the motball namespace, each sized in pixels by width and
 * height, where 16 pixels span one block; each texture is looked up by the variant's registry
 * name.
 */
package net.mcreator.motball.init;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MotballModPaintings {
	public static final DeferredRegister<PaintingVariant> REGISTRY = DeferredRegister.create(ForgeRegistries.PAINTING_VARIANTS, "motball");
	/**
	 * 32 by 32 pixels gives a painting two blocks wide and two blocks high.
	 */
	public static final RegistryObject<PaintingVariant> MOTHIMSELF = REGISTRY.register("mothimself", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> COOLFANART = REGISTRY.register("coolfanart", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> GAMETHING = REGISTRY.register("gamething", () -> new PaintingVariant(16, 16));
	public static final RegistryObject<PaintingVariant> DUDEMAYBECOOKED = REGISTRY.register("dudemaybecooked", () -> new PaintingVariant(16, 16));
	/**
	 * At 48 pixels this is the largest variant, three blocks on each side, so it needs a 3 by 3
	 * wall area to be placed.
	 */
	public static final RegistryObject<PaintingVariant> GOOFYMEME = REGISTRY.register("goofymeme", () -> new PaintingVariant(48, 48));
	public static final RegistryObject<PaintingVariant> THEORY = REGISTRY.register("theory", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> GASTONBALLAT_3AM = REGISTRY.register("gastonballat_3am", () -> new PaintingVariant(16, 16));
}
