// Stand-in for Minecraft 1.20.1 (not the real game): a dimension's blocks (flat generated ground plus changes) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	private static final int GROUND_TOP = 64;
	public final boolean f_46443_;
	public final RandomSource random = RandomSource.m_216327_();
	private final ResourceKey<Level> dimension;
	private final MinecraftServer server;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final DamageSources damageSources = new DamageSources();
	protected long gameTime;

	protected Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) {
		this.server = server;
		this.dimension = dimension;
		this.f_46443_ = clientSide;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public boolean m_5776_() {
		return f_46443_;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public GameRules m_46469_() {
		return server.m_129900_();
	}

	public Difficulty m_46791_() {
		return server.difficulty;
	}

	public long m_46467_() {
		return gameTime;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	public int m_141937_() {
		return -64;
	}

	public int getMaxBuildHeight() {
		return 320;
	}

	// Blocks: what was set, else the flat ground every dimension is generated with.
	public BlockState m_8055_(BlockPos pos) {
		BlockState set = blocks.get(pos);
		if (set != null)
			return set;
		int y = pos.m_123342_();
		// Every dimension reads as flat stone from -64 to 63 with air above, unlike Minecraft's
		// generated chunks, and the build limits -64 and 320 are fixed for all dimensions.
		return y >= m_141937_() && y < GROUND_TOP ? Blocks.STONE.m_49966_() : Blocks.f_50016_.m_49966_();
	}

	// Flag 1 tells the neighbours (their neighborChanged runs).
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= getMaxBuildHeight())
			return false;
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		pos = pos.immutable();
		blocks.put(pos, state);
		if (old.getBlock() != state.getBlock())
			old.getBlock().onRemove(old, this, pos, state, false);
		// Flags other than 1 are ignored, and neighbours never get the shape updates Minecraft
		// runs unless flag 16 is set.
		state.getBlock().onPlace(state, this, pos, old, false);
		if ((flags & 1) != 0)
			for (Direction d : Direction.values()) {
				BlockPos n = pos.m_121945_(d);
				BlockState ns = m_8055_(n);
				ns.getBlock().m_6861_(ns, this, n, state.getBlock(), pos, false);
			}
		return true;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		Item item = state.getBlock().m_5456_();
		// Unlike Minecraft, breaking only prints the would-be drop; no item spawns and no break
		// particles or sound play.
		System.out.println("Block " + state + " at " + pos + " broken" + (drop && item != Items.AIR ? ", drops " + item : ""));
		return m_7731_(pos, state.m_60819_().createLegacyBlock(), 3);
	}

	// Entities
	public boolean m_7967_(Entity entity) {
		// The entity is always added and true returned, even if it is already present; Minecraft's
		// addFreshEntity can refuse and return false.
		entities.add(entity);
		return true;
	}

	public List<Entity> getAllEntities() {
		return entities.stream().filter(e -> !e.m_213877_()).toList();
	}

	public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
		List<Entity> found = new ArrayList<>();
		for (Entity e : entities)
			if (e != except && !e.m_213877_() && e.m_20191_().intersects(area) && filter.test(e))
				found.add(e);
		return found;
	}

	public void m_7605_(Entity entity, byte event) {
		// sent to the clients watching the entity; the stand-in has no remote clients
	}

	// What players would see and hear: printed.
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		double range = sound == null ? 0 : sound.getRange(volume);
		long heard = m_6907_().stream().filter(p -> p != player && p.m_20182_().distanceToSqr(x, y, z) < range * range).count();
		System.out.printf("Sound %s (%s) at %.1f %.1f %.1f, volume %.1f, pitch %.2f, heard by %d%n", sound, source.getName(), x, y, z, volume, pitch, heard);
	}

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		System.out.printf("Particle %s at %.1f %.1f %.1f%n", particle, x, y, z);
	}

	public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		boolean breaks = interaction == ExplosionInteraction.BLOCK || interaction == ExplosionInteraction.TNT
				|| interaction == ExplosionInteraction.MOB && m_46469_().m_46207_(GameRules.RULE_MOBGRIEFING);
		// The fire flag is ignored, so no fire is placed as Minecraft would.
		Explosion explosion = new Explosion(this, source, x, y, z, radius, breaks);
		explosion.explode();
		return explosion;
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT;
	}
}
