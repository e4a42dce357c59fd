// Stand-in for Forge 47 (not the real mod loader): loads the mods on the classpath, fires the loading events, and answers the console.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Unlike Forge's ModLoader, which is a singleton reached through get() and driven stage by stage,
 * this stub finds, constructs and sets up every mod in one static load call, and adds console
 * queries for dimensions, tab contents, trades and renders that the real class does not have.
 */
public class ModLoader {
	private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
	private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final List<LoadedMod> MODS = new ArrayList<>();
	private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
	private static final List<VillagerTrades.ItemListing> GENERIC_TRADES = new ArrayList<>();
	private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
	private static final Map<EntityType<?>, List<ModelLayerLocation>> RENDERER_LAYERS = new HashMap<>();
	private static boolean client;

	private record LoadedMod(String modId, Path root, FMLJavaModLoadingContext context) {
	}

	public static void load(boolean asClient) {
		client = asClient;
		Bootstrap.bootStrap();
		try {
			for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
				Path toml = path(url);
				// Mod ids come from a regular expression over the modId lines of mods.toml, not
				// from parsing the TOML as Forge does, so any line of the file that starts with
				// modId = "..." counts as a mod.
				Matcher ids = MOD_ID.matcher(Files.readString(toml));
				while (ids.find())
					construct(ids.group(1), toml.getParent().getParent());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		List<ResourceKey<?>> order = new ArrayList<>(List.of(Registries.BLOCK, ForgeRegistries.Keys.FLUID_TYPES, Registries.FLUID, Registries.ITEM));
		for (Registry<?> registry : BuiltInRegistries.REGISTRY)
			if (!order.contains(registry.m_123023_()))
				order.add(registry.m_123023_());
		for (ResourceKey<?> key : order)
			postToMods(() -> new RegisterEvent((ResourceKey) key));
		postToMods(EntityAttributeCreationEvent::new);
		postToMods(FMLCommonSetupEvent::new);
		// The stub builds this event from the generic trade list alone, while Forge's
		// WandererTradesEvent carries both generic and rare trades.
		MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(GENERIC_TRADES));
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, BuiltInRegistries.CREATIVE_MODE_TAB.m_7981_(tab));
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
			List<ItemStack> contents = new ArrayList<>(tab.getDisplayItems());
			postToMods(() -> new BuildCreativeModeTabContentsEvent(key, contents));
			TAB_CONTENTS.put(key, contents);
		}
		if (client)
			loadClient();
	}

	private static void loadClient() {
		postToMods(FMLClientSetupEvent::new);
		Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
		postToMods(() -> new EntityRenderersEvent.RegisterLayerDefinitions(layers));
		Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
		postToMods(() -> new EntityRenderersEvent.RegisterRenderers(providers));
		Map<ModelLayerLocation, LayerDefinition> baked = new HashMap<>();
		layers.forEach((layer, definition) -> baked.put(layer, definition.get()));
		providers.forEach((type, provider) -> {
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(baked);
			RENDERERS.put(type, provider.create(context));
			RENDERER_LAYERS.put(type, context.bakedLayers());
		});
		Minecraft minecraft = new Minecraft();
		postToMods(() -> new RegisterParticleProvidersEvent(minecraft.particleEngine));
	}

	/** Makes the mod's @Mod class, then loads the event subscribers of its package onto their buses. */
	private static void construct(String modId, Path root) throws IOException, ClassNotFoundException {
		List<String> modClasses = classesWith(root, "", MOD_ANNOTATION);
		ClassLoader loader = ModLoader.class.getClassLoader();
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
		FMLJavaModLoadingContext.set(context);
		MODS.add(new LoadedMod(modId, root, context));
		for (String name : modClasses) {
			Class<?> modClass = Class.forName(name, false, loader);
			Mod mod = modClass.getAnnotation(Mod.class);
			if (mod == null || !mod.value().equals(modId))
				continue;
			try {
				modClass.getConstructor().newInstance();
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot make mod " + modId, e);
			}
			String pkg = modClass.getPackageName();
			Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
			// Only subscriber classes under the folder of the @Mod class's package are registered,
			// whereas Forge's scan covers every class in the mod file.
			for (String subscriberName : classesWith(root, pkg.replace('.', '/'), SUBSCRIBER_ANNOTATION)) {
				Mod.EventBusSubscriber subscriber = Class.forName(subscriberName, false, loader).getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist) || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
					continue;
				subscriber.bus().bus().register(Class.forName(subscriberName, true, loader));
			}
			return;
		}
		throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
	}

	/** The classes under a folder of the mod whose class file names the annotation (as Forge's scan reads it). */
	private static List<String> classesWith(Path root, String folder, String annotation) throws IOException {
		byte[] wanted = annotation.getBytes(StandardCharsets.UTF_8);
		List<String> names = new ArrayList<>();
		Path start = root.resolve(folder);
		if (!Files.isDirectory(start))
			return names;
		try (Stream<Path> files = Files.walk(start)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
				if (indexOf(Files.readAllBytes(file), wanted) >= 0) {
					String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
					names.add(name.substring(0, name.length() - ".class".length()));
				}
		}
		Collections.sort(names);
		return names;
	}

	private static int indexOf(byte[] data, byte[] part) {
		outer: for (int i = 0; i + part.length <= data.length; i++) {
			for (int j = 0; j < part.length; j++)
				if (data[i + j] != part[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** A classpath resource as a path: a file of a folder, or an entry of a jar. */
	private static Path path(URL url) throws IOException {
		try {
			URI uri = url.toURI();
			if (uri.getScheme().equals("jar")) {
				try {
					FileSystems.newFileSystem(uri, Map.of());
				} catch (FileSystemAlreadyExistsException e) {
					// already open
				}
			}
			return Path.of(uri);
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
	}

	private static void postToMods(Supplier<? extends Event> event) {
		for (LoadedMod mod : MODS) {
			FMLJavaModLoadingContext.set(mod.context());
			mod.context().getModEventBus().post(event.get());
		}
	}

	/** The dimensions the loaded mods ship: data/<modid>/dimension/<name>.json. */
	public static Collection<ResourceLocation> dimensions() {
		List<ResourceLocation> ids = new ArrayList<>();
		for (LoadedMod mod : MODS) {
			Path folder = mod.root().resolve("data/" + mod.modId() + "/dimension");
			if (!Files.isDirectory(folder))
				continue;
			try (Stream<Path> files = Files.list(folder)) {
				files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted()
						.forEach(n -> ids.add(new ResourceLocation(mod.modId(), n.substring(0, n.length() - ".json".length()))));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return ids;
	}

	public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) {
		return TAB_CONTENTS.getOrDefault(tab, List.of());
	}

	/** One line per wandering trader offer: costs, result, max uses, xp, price multiplier. */
	public static List<String> trades() {
		List<String> lines = new ArrayList<>();
		RandomSource random = RandomSource.m_216327_();
		for (VillagerTrades.ItemListing listing : GENERIC_TRADES) {
			MerchantOffer offer = listing.m_213663_(null, random);
			if (offer == null)
				continue;
			String costs = stack(offer.getBaseCostA()) + (offer.getCostB().m_41619_() ? "" : " + " + stack(offer.getCostB()));
			lines.add(costs + " -> " + stack(offer.getResult()) + ", max uses " + offer.getMaxUses() + ", xp " + offer.getXp() + ", price multiplier " + offer.getPriceMultiplier());
		}
		return lines;
	}

	private static String stack(ItemStack stack) {
		return stack.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
	}

	/** What the entity's renderer draws this frame: renderer, texture, model layers it baked, buffers; for GeckoLib also model, animations and each controller's choice. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String render(Entity entity) {
		if (!client)
			return "not started as a client";
		EntityRenderer renderer = RENDERERS.get(entity.m_6095_());
		if (renderer == null)
			return "no renderer for " + BuiltInRegistries.ENTITY_TYPE.m_7981_(entity.m_6095_());
		Map<String, Counter> buffers = new LinkedHashMap<>();
		renderer.m_7392_(entity, entity.m_146908_(), 1.0F, new PoseStack(), type -> buffers.computeIfAbsent(type.toString(), k -> new Counter()), 0xF000F0);
		StringBuilder out = new StringBuilder(renderer.getClass().getSimpleName()).append(", shadow ").append(renderer.getShadowRadius()).append(", texture ").append(renderer.m_5478_(entity));
		RENDERER_LAYERS.get(entity.m_6095_()).forEach(layer -> out.append(", model layer ").append(layer));
		if (renderer instanceof GeoEntityRenderer geo && entity instanceof GeoAnimatable animatable) {
			out.append(", model ").append(geo.getGeoModel().getModelResource(animatable)).append(", animations ").append(geo.getGeoModel().getAnimationResource(animatable));
			for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers().values())
				out.append(", ").append(controller.getName()).append(": ")
						.append(controller.getCurrentRawAnimation() == null ? "none" : controller.getCurrentRawAnimation()).append(" [").append(controller.getAnimationState()).append("]");
		}
		buffers.forEach((type, counter) -> out.append(counter.vertices == 0 ? ", render type " + type : ", drew " + type + ": " + counter.vertices + " vertices"));
		return out.toString();
	}

	private static final class Counter implements VertexConsumer {
		private int vertices;

		@Override
		public VertexConsumer vertex(double x, double y, double z) {
			vertices++;
			return this;
		}
	}
}
