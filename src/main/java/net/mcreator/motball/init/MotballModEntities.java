/*
 * Declares every entity type of the mod and ties each one to Forge's setup events. Each static
 * field passes a configured EntityType.Builder to register, which wraps it in a supplier on the
 * shared DeferredRegister. The types therefore exist only after Forge fills the entity registry,
 * and from then on the RegistryObject fields are read by init, registerAttributes and the renderer
 * class. init runs each mob's own static init during common setup, and registerAttributes gives
 * each of those ten mobs its attribute map. The two MISC-category types, FARTBLAST and
 * SMALLGASTONBALL_PROJECTILE, appear in neither method.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.mcreator.motball.entity.BombgastonEntity;
import net.mcreator.motball.entity.CavechuckyEntity;
import net.mcreator.motball.entity.FartbellaEntity;
import net.mcreator.motball.entity.FartblastEntity;
import net.mcreator.motball.entity.FartblastergastonEntity;
import net.mcreator.motball.entity.GastonballEntity;
import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.entity.PhasetwogastonEntity;
import net.mcreator.motball.entity.SmallgastonballEntity;
import net.mcreator.motball.entity.SmallgastonballEntityProjectile;
import net.mcreator.motball.entity.SwordgastonEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MotballModEntities {
	/**
	 * Single register for the motball namespace, and every field below goes through it via
	 * register, so each entry's id is motball:<name>, for example motball:fartbella.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "motball");
	/**
	 * The living types use a tracking range of 64 and an update interval of 3. MOTBALL differs
	 * from them only in its tracking range of 80. The builder chain is evaluated when the class
	 * loads, but the builder becomes a type only inside the supplier made by register.
	 */
	public static final RegistryObject<EntityType<MotballEntity>> MOTBALL = register("motball",
			EntityType.Builder.<MotballEntity>m_20704_(MotballEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3)
					.setCustomClientFactory(MotballEntity::new).m_20719_().m_20699_(1.8f, 1.7f));
	/**
	 * FARTBLAST is MISC with an update interval of 1, so its position is sent every tick rather
	 * than every third. Unlike the mobs, it skips the m_20719_ call and has no init or attribute
	 * entry.
	 */
	public static final RegistryObject<EntityType<FartblastEntity>> FARTBLAST = register("fartblast", EntityType.Builder.<FartblastEntity>m_20704_(FartblastEntity::new, MobCategory.MISC)
			.setCustomClientFactory(FartblastEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<FartbellaEntity>> FARTBELLA = register("fartbella",
			EntityType.Builder.<FartbellaEntity>m_20704_(FartbellaEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FartbellaEntity::new).m_20719_().m_20699_(2f, 2.4f));
	/**
	 * Registered under the id ahhking although its class is PhasetwogastonEntity. The renderer
	 * class looks the type up through this field name, so renaming the field means changing
	 * MotballModEntityRenderers too.
	 */
	public static final RegistryObject<EntityType<PhasetwogastonEntity>> AHHKING = register("ahhking",
			EntityType.Builder.<PhasetwogastonEntity>m_20704_(PhasetwogastonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(PhasetwogastonEntity::new).m_20719_().m_20699_(6f, 6f));
	public static final RegistryObject<EntityType<ArmoredgastonEntity>> ARMOREDGASTON = register("armoredgaston",
			EntityType.Builder.<ArmoredgastonEntity>m_20704_(ArmoredgastonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ArmoredgastonEntity::new).m_20719_().m_20699_(1f, 1.1f));
	public static final RegistryObject<EntityType<FartblastergastonEntity>> FARTBLASTERGASTON = register("fartblastergaston",
			EntityType.Builder.<FartblastergastonEntity>m_20704_(FartblastergastonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FartblastergastonEntity::new).m_20719_().m_20699_(1f, 1.1f));
	public static final RegistryObject<EntityType<GastonballEntity>> GASTONBALL = register("gastonball",
			EntityType.Builder.<GastonballEntity>m_20704_(GastonballEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(GastonballEntity::new).m_20719_().m_20699_(0.5f, 10f));
	public static final RegistryObject<EntityType<SwordgastonEntity>> SWORDGASTON = register("swordgaston",
			EntityType.Builder.<SwordgastonEntity>m_20704_(SwordgastonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SwordgastonEntity::new).m_20719_().m_20699_(1f, 1.1f));
	public static final RegistryObject<EntityType<SmallgastonballEntity>> SMALLGASTONBALL = register("smallgastonball",
			EntityType.Builder.<SmallgastonballEntity>m_20704_(SmallgastonballEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SmallgastonballEntity::new).m_20719_().m_20699_(0.6f, 0.5f));
	/**
	 * The field name and the id put their words in different orders, and the id is
	 * projectile_smallgastonball. Like FARTBLAST, it is MISC with a per-tick update interval.
	 */
	public static final RegistryObject<EntityType<SmallgastonballEntityProjectile>> SMALLGASTONBALL_PROJECTILE = register("projectile_smallgastonball",
			EntityType.Builder.<SmallgastonballEntityProjectile>m_20704_(SmallgastonballEntityProjectile::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).setCustomClientFactory(SmallgastonballEntityProjectile::new).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BombgastonEntity>> BOMBGASTON = register("bombgaston",
			EntityType.Builder.<BombgastonEntity>m_20704_(BombgastonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BombgastonEntity::new).m_20719_().m_20699_(0.6f, 0.7f));
	/**
	 * CAVECHUCKY is the only CREATURE-category type. Together with the two MISC types, it is one
	 * of three that skip the m_20719_ call.
	 */
	public static final RegistryObject<EntityType<CavechuckyEntity>> CAVECHUCKY = register("cavechucky",
			EntityType.Builder.<CavechuckyEntity>m_20704_(CavechuckyEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CavechuckyEntity::new).m_20699_(0.9f, 1.4f));

	/**
	 * Wraps a prepared builder in a lazy supplier that calls m_20712_ with the same string used as
	 * the registry name, so the id and the name handed to the builder always match. The supplier
	 * captures this one builder instance and reuses it on every call.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Common-setup handlers can run in parallel with other mods, so the static init calls are
		// queued with enqueueWork. They then run later on the main thread, one after another in
		// the listed order.
		event.enqueueWork(() -> {
			MotballEntity.init();
			FartbellaEntity.init();
			PhasetwogastonEntity.init();
			ArmoredgastonEntity.init();
			FartblastergastonEntity.init();
			GastonballEntity.init();
			SwordgastonEntity.init();
			SmallgastonballEntity.init();
			BombgastonEntity.init();
			CavechuckyEntity.init();
		});
	}

	/**
	 * Forge collects the attribute maps of living entity types through this event. Each
	 * createAttributes() result is finished with m_22265_ and paired with the type read from its
	 * RegistryObject, which is already filled by the time this event fires.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(MOTBALL.get(), MotballEntity.createAttributes().m_22265_());
		event.put(FARTBELLA.get(), FartbellaEntity.createAttributes().m_22265_());
		event.put(AHHKING.get(), PhasetwogastonEntity.createAttributes().m_22265_());
		event.put(ARMOREDGASTON.get(), ArmoredgastonEntity.createAttributes().m_22265_());
		event.put(FARTBLASTERGASTON.get(), FartblastergastonEntity.createAttributes().m_22265_());
		event.put(GASTONBALL.get(), GastonballEntity.createAttributes().m_22265_());
		event.put(SWORDGASTON.get(), SwordgastonEntity.createAttributes().m_22265_());
		event.put(SMALLGASTONBALL.get(), SmallgastonballEntity.createAttributes().m_22265_());
		event.put(BOMBGASTON.get(), BombgastonEntity.createAttributes().m_22265_());
		event.put(CAVECHUCKY.get(), CavechuckyEntity.createAttributes().m_22265_());
	}
}
