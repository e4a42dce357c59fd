/*
 * Checks that loading the mod through ModLoader registers every init object under the motball
 * namespace, fills creative tabs in a fixed order, and adds three wandering-trader trades, a game
 * rule, mobs with given health, and client renderers. It also checks that a separate server
 * console reports mistyped commands and keeps going. Most tests work through the TestWorld field:
 * its constructor loads the mod once per JVM and then builds a fresh server with one player. The
 * console test is the exception and starts its own process.
 */
package net.mcreator.motball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.mcreator.motball.entity.GastonballEntity;
import net.mcreator.motball.init.MotballModBlocks;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModFluidTypes;
import net.mcreator.motball.init.MotballModFluids;
import net.mcreator.motball.init.MotballModGameRules;
import net.mcreator.motball.init.MotballModItems;
import net.mcreator.motball.init.MotballModPaintings;
import net.mcreator.motball.init.MotballModParticleTypes;
import net.mcreator.motball.init.MotballModSounds;
import net.mcreator.motball.init.MotballModTabs;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

class ModLoadingTest {
	/**
	 * JUnit 5 makes a new test instance for each test method by default, so each test gets its own
	 * server. The registries loaded by ModLoader are still shared by all tests.
	 */
	private final TestWorld world = new TestWorld();

	@Test
	void everyRegistryObjectOfInitIsRegisteredUnderMotball() throws Exception {
		// Counts the checked fields, so that a loop which silently matches nothing fails the final
		// check instead of passing.
		int count = 0;
		for (Class<?> init : List.of(MotballModBlocks.class, MotballModItems.class, MotballModEntities.class, MotballModFluids.class, MotballModFluidTypes.class,
				MotballModParticleTypes.class, MotballModSounds.class, MotballModPaintings.class, MotballModTabs.class))
			for (Field field : init.getFields())
				if (field.getType() == RegistryObject.class) {
					RegistryObject<?> object = (RegistryObject<?>) field.get(null);
					// The field name is the failure message, so a failure names which object is
					// missing or lies in the wrong namespace.
					assertNotNull(object.get(), field.getName());
					assertEquals("motball", object.getId().m_135827_(), field.getName());
					count++;
				}
		assertTrue(count > 100, "registry objects: " + count);
		// assertSame needs identity: looking up the name in the registry must return the very
		// object the RegistryObject holds, not an equal copy.
		assertSame(MotballModEntities.GASTONBALL.get(), BuiltInRegistries.ENTITY_TYPE.m_7745_(new ResourceLocation("motball:gastonball")));
		assertSame(MotballModItems.FARTBLASTER.get(), BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("motball:fartblaster")));
		assertSame(MotballModFluids.MOTWATER.get(), BuiltInRegistries.FLUID.m_7745_(new ResourceLocation("motball:motwater")));
		assertSame(MotballModSounds.GASTON_BOSSMUSIC.get(), BuiltInRegistries.SOUND_EVENT.m_7745_(new ResourceLocation("motball:gaston_bossmusic")));
		assertSame(MotballModPaintings.MOTHIMSELF.get(), BuiltInRegistries.PAINTING_VARIANT.m_7745_(new ResourceLocation("motball:mothimself")));
		assertSame(MotballModTabs.MOTTMD.get(), BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(new ResourceLocation("motball:mottmd")));
	}

	@Test
	void creativeTabsListTheirItemsInOrder() {
		// Block entries are compared through the block's m_5456_ item. Only the first four entries
		// are checked, in order. A tab with fewer than four throws IndexOutOfBoundsException.
		List<Item> mottmd = items(ModLoader.tabContents(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("motball:mottmd"))));
		assertEquals(List.of(MotballModBlocks.MOTFOODPLANT.get().m_5456_(), MotballModBlocks.MOTLEAF.get().m_5456_(), MotballModItems.MOTFOOD.get(), MotballModItems.FARTBLASTER.get()),
				mottmd.subList(0, 4));
		// The whole tab is compared, so it must hold exactly these eight eggs in this order and
		// nothing else.
		List<Item> eggs = items(ModLoader.tabContents(CreativeModeTabs.f_256731_));
		assertEquals(List.of(MotballModItems.MOTBALL_SPAWN_EGG.get(), MotballModItems.FARTBELLA_SPAWN_EGG.get(), MotballModItems.SMALLGASTONBALL_SPAWN_EGG.get(),
				MotballModItems.SWORDGASTON_SPAWN_EGG.get(), MotballModItems.ARMOREDGASTON_SPAWN_EGG.get(), MotballModItems.FARTBLASTERGASTON_SPAWN_EGG.get(),
				MotballModItems.GASTONBALL_SPAWN_EGG.get(), MotballModItems.CAVECHUCKY_SPAWN_EGG.get()), eggs);
		// This checks membership only; position is not checked.
		assertTrue(items(ModLoader.tabContents(CreativeModeTabs.f_257028_)).contains(MotballModBlocks.AHHBLOCK.get().m_5456_()));
	}

	/**
	 * Drops stack counts, so the tab checks compare items only and ignore how many each stack
	 * holds.
	 */
	private static List<Item> items(List<ItemStack> stacks) {
		List<Item> items = new ArrayList<>();
		stacks.forEach(s -> items.add(s.m_41720_()));
		return items;
	}

	@Test
	void wanderingTraderOffersTheThreeTrades() {
		// Compared as exact strings in order, so any change to a trade's count, uses, xp or
		// multiplier changes the expected text.
		assertEquals(List.of("12 minecraft:rotten_flesh -> 1 motball:cheese, max uses 2, xp 1, price multiplier 0.09",
				"4 minecraft:emerald -> 1 motball:thegastonlands, max uses 1, xp 21, price multiplier 0.07",
				"4 minecraft:emerald -> 1 motball:motwater_bucket, max uses 1, xp 3, price multiplier 0.07"), ModLoader.trades());
	}

	@Test
	void gastonballMusicRuleIsOnByDefaultAndCanBeSet() {
		assertTrue(world.server.m_129900_().m_46207_(MotballModGameRules.GASTONBALLMUSIC));
		// The value is set from text, as a console command would set it. The change stays on this
		// test's own server.
		world.server.m_129900_().getRule(MotballModGameRules.GASTONBALLMUSIC).deserialize("false");
		assertFalse(world.server.m_129900_().m_46207_(MotballModGameRules.GASTONBALLMUSIC));
	}

	@Test
	void everyMobSummonsAliveWithTheAttributesOfItsCreateAttributes() {
		List<RegistryObject<? extends EntityType<?>>> types = List.of(MotballModEntities.MOTBALL, MotballModEntities.FARTBLAST, MotballModEntities.FARTBELLA,
				MotballModEntities.AHHKING, MotballModEntities.ARMOREDGASTON, MotballModEntities.FARTBLASTERGASTON, MotballModEntities.GASTONBALL,
				MotballModEntities.SWORDGASTON, MotballModEntities.SMALLGASTONBALL, MotballModEntities.SMALLGASTONBALL_PROJECTILE, MotballModEntities.BOMBGASTON,
				MotballModEntities.CAVECHUCKY);
		// Each type is added at the position it was created with, without being moved. The
		// registry id is the failure message.
		for (RegistryObject<? extends EntityType<?>> type : types) {
			Entity entity = type.get().m_20615_(world.level);
			world.level.m_7967_(entity);
			assertTrue(entity.m_6084_(), type.getId().toString());
		}
		// Placed at x = 4 and x = -4, away from the player at 0 64 0. The values read by m_21233_
		// are compared exactly as doubles.
		GastonballEntity gastonball = world.summon(MotballModEntities.GASTONBALL, 4, 64, 0);
		assertEquals(1024.0, gastonball.m_21233_());
		ArmoredgastonEntity armored = world.summon(MotballModEntities.ARMOREDGASTON, -4, 64, 0);
		assertEquals(160.0, ((LivingEntity) armored).m_21233_());
	}

	@Test
	void clientRegistersRenderersShieldPropertyAndFluidLayers() {
		// Only these five types are checked for renderers. A result starting with "no renderer"
		// counts as missing.
		for (RegistryObject<? extends EntityType<?>> type : List.of(MotballModEntities.MOTBALL, MotballModEntities.FARTBLAST, MotballModEntities.AHHKING,
				MotballModEntities.SMALLGASTONBALL_PROJECTILE, MotballModEntities.CAVECHUCKY)) {
			String drawn = ModLoader.render(type.get().m_20615_(world.level));
			assertFalse(drawn.startsWith("no renderer"), drawn);
		}
		assertNotNull(ItemProperties.m_117829_(MotballModItems.CHEESESHIELD.get(), new ResourceLocation("blocking")));
		for (RegistryObject<? extends Fluid> fluid : List.of(MotballModFluids.MOTWATER, MotballModFluids.FLOWING_MOTWATER, MotballModFluids.GASTONWATER,
				MotballModFluids.FLOWING_GASTONWATER, MotballModFluids.BELLAWATER, MotballModFluids.FLOWING_BELLAWATER))
			assertSame(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(fluid.get()));
	}

	@Test
	void consoleAnswersAMistypeWithAnErrorLineAndGoesOn() throws Exception {
		// Runs a second JVM with the same java binary and classpath. Merging stderr into stdout
		// puts error lines into the text read below.
		Process console = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"net.minecraft.server.Main").redirectErrorStream(true).start();
		// The first line has a misspelled command and the second names an unregistered entity. The
		// third line is valid, so its output appearing proves the console went on after both
		// errors.
		console.getOutputStream().write("sumon motball:motball\nsummon motball:nothing\ngamerule gastonballmusic false\n".getBytes(StandardCharsets.UTF_8));
		// Closing stdin sends end of input after the three lines.
		console.getOutputStream().close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// transferTo blocks until the process closes its output and has no timeout of its own. The
		// 60-second limit below bounds only waitFor.
		console.getInputStream().transferTo(out);
		assertTrue(console.waitFor(60, TimeUnit.SECONDS));
		String printed = out.toString(StandardCharsets.UTF_8);
		// The full output is the failure message, so a failing run shows what the console printed.
		assertTrue(printed.contains("Error: sumon motball:motball"), printed);
		assertTrue(printed.contains("Error: summon motball:nothing"), printed);
		assertTrue(printed.contains("Game rule gastonballmusic = false"), printed);
	}
}
