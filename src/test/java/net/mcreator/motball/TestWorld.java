package net.mcreator.motball;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** The mod loaded once as the console loads it (as a client), and for each test a new server with one player at 0 64 0. */
public class TestWorld {
	private static boolean loaded;
	public final MinecraftServer server;
	public final ServerLevel level;
	public final ServerPlayer player;

	public TestWorld() {
		// The class lock makes the mod load only once, even when test instances are made in
		// parallel.
		synchronized (TestWorld.class) {
			if (!loaded)
				ModLoader.load(true);
			loaded = true;
		}
		// Each world gets a new server, so rules and entities never carry over between tests.
		server = new MinecraftServer(ModLoader.dimensions());
		level = server.m_129783_();
		player = new ServerPlayer(server, level);
		player.m_6034_(0, 64, 0);
		level.m_7967_(player);
	}

	public <T extends Entity> T summon(RegistryObject<EntityType<T>> type, double x, double y, double z) {
		T entity = type.get().m_20615_(level);
		entity.m_7678_(x, y, z, 0, 0);
		level.m_7967_(entity);
		return entity;
	}

	/** The entity saved and loaded again, as the world does when its chunk unloads and loads. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> T reload(T entity) {
		CompoundTag tag = entity.saveWithoutId(new CompoundTag());
		// The original is removed before the copy is added, so the level never holds both.
		entity.m_146870_();
		T copy = (T) entity.m_6095_().m_20615_(level);
		copy.load(tag);
		level.m_7967_(copy);
		return copy;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}
}
