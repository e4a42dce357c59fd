/*
 * Registers the mod's items through one deferred register: spawn eggs for the mod's entities,
 * block items built from MotballModBlocks entries by two helpers, and standalone item classes.
 * Each static field holds a lazy handle whose supplier runs only when the register fires, so item
 * constructors and block.get() calls wait until then. On the client, clientLoad then gives the
 * cheese shield a blocking property during setup.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.item.BellawaterItem;
import net.mcreator.motball.item.CheeseItem;
import net.mcreator.motball.item.CheesearmorItem;
import net.mcreator.motball.item.CheeseshieldItem;
import net.mcreator.motball.item.CheesesowrdItem;
import net.mcreator.motball.item.FartbulletItem;
import net.mcreator.motball.item.FartcannonItem;
import net.mcreator.motball.item.GastonwaterItem;
import net.mcreator.motball.item.GlasscannonItem;
import net.mcreator.motball.item.MotfoodItem;
import net.mcreator.motball.item.Motwater2Item;
import net.mcreator.motball.item.ThebellalandsItem;
import net.mcreator.motball.item.ThegastonlandsItem;
import net.mcreator.motball.item.ThelostlandsItem;
import net.mcreator.motball.item.ThemotlandsItem;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public class MotballModItems {
	// This must stay the first field, because static fields initialize top to bottom and every
	// field below calls REGISTRY.register while the class loads; declared lower, it would still be
	// null then and class loading would fail with a NullPointerException.
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "motball");
	// Spawn eggs take the entity's RegistryObject rather than its value, so the entity type need
	// not exist yet. The two ints are the egg's background and highlight colors as packed ARGB
	// values, and they are negative because the top alpha byte is set.
	public static final RegistryObject<Item> MOTBALL_SPAWN_EGG = REGISTRY.register("motball_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.MOTBALL, -65536, -6724096, new Item.Properties()));
	// Block items take their registry name from the block's id, so item and block share one name.
	// The block handle must exist here, but the block itself need not be registered yet.
	public static final RegistryObject<Item> MOTBLOCK = block(MotballModBlocks.MOTBLOCK);
	public static final RegistryObject<Item> THEMOTLANDS = REGISTRY.register("themotlands", () -> new ThemotlandsItem());
	public static final RegistryObject<Item> PORTALORE = block(MotballModBlocks.PORTALORE);
	// The registry string, not the class name, is what saved stacks refer to, so renaming it
	// leaves existing items in worlds unresolved.
	public static final RegistryObject<Item> MOTWATER_BUCKET = REGISTRY.register("motwater_bucket", () -> new Motwater2Item());
	public static final RegistryObject<Item> MOTFOOD = REGISTRY.register("motfood", () -> new MotfoodItem());
	public static final RegistryObject<Item> FARTBLASTER = REGISTRY.register("fartblaster", () -> new FartcannonItem());
	public static final RegistryObject<Item> FARTBULLET = REGISTRY.register("fartbullet", () -> new FartbulletItem());
	public static final RegistryObject<Item> FARTBELLA_SPAWN_EGG = REGISTRY.register("fartbella_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.FARTBELLA, -10027264, -1, new Item.Properties()));
	public static final RegistryObject<Item> MOTFOODPLANT = block(MotballModBlocks.MOTFOODPLANT);
	public static final RegistryObject<Item> MOTLEAF = block(MotballModBlocks.MOTLEAF);
	public static final RegistryObject<Item> GASTONBLOCK = block(MotballModBlocks.GASTONBLOCK);
	public static final RegistryObject<Item> GASTONBLOCK_2 = block(MotballModBlocks.GASTONBLOCK_2);
	public static final RegistryObject<Item> BELLABLOCK = block(MotballModBlocks.BELLABLOCK);
	public static final RegistryObject<Item> GASTONWATER_BUCKET = REGISTRY.register("gastonwater_bucket", () -> new GastonwaterItem());
	public static final RegistryObject<Item> BELLAWATER_BUCKET = REGISTRY.register("bellawater_bucket", () -> new BellawaterItem());
	public static final RegistryObject<Item> THEGASTONLANDS = REGISTRY.register("thegastonlands", () -> new ThegastonlandsItem());
	public static final RegistryObject<Item> THEBELLALANDS = REGISTRY.register("thebellalands", () -> new ThebellalandsItem());
	public static final RegistryObject<Item> GASTONORE = block(MotballModBlocks.GASTONORE);
	public static final RegistryObject<Item> BELLAORE = block(MotballModBlocks.BELLAORE);
	public static final RegistryObject<Item> CHEESESOWRD = REGISTRY.register("cheesesowrd", () -> new CheesesowrdItem());
	public static final RegistryObject<Item> CHEESESHIELD = REGISTRY.register("cheeseshield", () -> new CheeseshieldItem());
	public static final RegistryObject<Item> CHEESE = REGISTRY.register("cheese", () -> new CheeseItem());
	// Each armor piece is its own nested class of CheesearmorItem, so the four slots register as
	// four distinct items.
	public static final RegistryObject<Item> CHEESEARMOR_HELMET = REGISTRY.register("cheesearmor_helmet", () -> new CheesearmorItem.Helmet());
	public static final RegistryObject<Item> CHEESEARMOR_CHESTPLATE = REGISTRY.register("cheesearmor_chestplate", () -> new CheesearmorItem.Chestplate());
	public static final RegistryObject<Item> CHEESEARMOR_LEGGINGS = REGISTRY.register("cheesearmor_leggings", () -> new CheesearmorItem.Leggings());
	public static final RegistryObject<Item> CHEESEARMOR_BOOTS = REGISTRY.register("cheesearmor_boots", () -> new CheesearmorItem.Boots());
	public static final RegistryObject<Item> AHHBLOCK = block(MotballModBlocks.AHHBLOCK);
	public static final RegistryObject<Item> ARMOREDGASTON_SPAWN_EGG = REGISTRY.register("armoredgaston_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.ARMOREDGASTON, -10066432, -13312, new Item.Properties()));
	public static final RegistryObject<Item> FARTBLASTERGASTON_SPAWN_EGG = REGISTRY.register("fartblastergaston_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.FARTBLASTERGASTON, -10066432, -10027264, new Item.Properties()));
	public static final RegistryObject<Item> GASTONBALL_SPAWN_EGG = REGISTRY.register("gastonball_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.GASTONBALL, -10066432, -1, new Item.Properties()));
	public static final RegistryObject<Item> SWORDGASTON_SPAWN_EGG = REGISTRY.register("swordgaston_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.SWORDGASTON, -10066432, -13421824, new Item.Properties()));
	public static final RegistryObject<Item> CHEESEBLOCK = block(MotballModBlocks.CHEESEBLOCK);
	// The door goes through doubleBlock instead of block, so placing the item places a
	// two-block-tall block.
	public static final RegistryObject<Item> GASTONDOOR = doubleBlock(MotballModBlocks.GASTONDOOR);
	public static final RegistryObject<Item> GASTONBASEBLOCK = block(MotballModBlocks.GASTONBASEBLOCK);
	public static final RegistryObject<Item> SMALLGASTONBALL_SPAWN_EGG = REGISTRY.register("smallgastonball_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.SMALLGASTONBALL, -3355648, -1, new Item.Properties()));
	public static final RegistryObject<Item> FARTBULLETBLOCK = block(MotballModBlocks.FARTBULLETBLOCK);
	public static final RegistryObject<Item> GASTONSTAIRS = block(MotballModBlocks.GASTONSTAIRS);
	public static final RegistryObject<Item> GASTONSTAIRSB = block(MotballModBlocks.GASTONSTAIRSB);
	public static final RegistryObject<Item> BELLASTAIRS = block(MotballModBlocks.BELLASTAIRS);
	public static final RegistryObject<Item> MOTSTAIRS = block(MotballModBlocks.MOTSTAIRS);
	public static final RegistryObject<Item> GLASSCANNON = REGISTRY.register("glasscannon", () -> new GlasscannonItem());
	public static final RegistryObject<Item> THELOSTLANDS = REGISTRY.register("thelostlands", () -> new ThelostlandsItem());
	public static final RegistryObject<Item> CAVECHUCKY_SPAWN_EGG = REGISTRY.register("cavechucky_spawn_egg", () -> new ForgeSpawnEggItem(MotballModEntities.CAVECHUCKY, -1, -16777216, new Item.Properties()));

	// Wraps a block handle in a plain BlockItem. It registers under the value m_135815_ returns
	// for the block's id, and the supplier calls block.get() only when items are built, which
	// works because blocks are registered before items.
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	// Same as block, but builds a DoubleHighBlockItem, which places the block together with the
	// cell above it.
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem(block.get(), new Item.Properties()));
	}

	// Runs once during mod setup, and only on the physical client, because the class subscription
	// is limited to Dist.CLIENT.
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork moves the body onto the main thread after the parallel setup phase, since
		// setup handlers of different mods can run at the same time while the property table is
		// shared.
		event.enqueueWork(() -> {
			// Reuses the function that m_117829_ returns for Items.f_42740_ under the same
			// 'blocking' key, so model overrides on the cheese shield can test 'blocking' the same
			// way that item's overrides do.
			ItemProperties.register(CHEESESHIELD.get(), new ResourceLocation("blocking"), ItemProperties.m_117829_(Items.f_42740_, new ResourceLocation("blocking")));
		});
	}
}
