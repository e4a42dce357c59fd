// Stand-in for Minecraft 1.20.1 (not the real game): a server level that runs its scheduled fluid ticks and ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Minecraft's server level also runs time, weather and block ticks. This one only advances the
 * game time, runs due fluid ticks and ticks entities.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
	private final List<ScheduledTick> scheduled = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(server, dimension, false);
	}

	public Entity getEntity(UUID id) {
		for (Entity e : entities)
			if (e.m_20148_().equals(id))
				return e;
		return null;
	}

	public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
		player.m_142687_(reason);
		entities.remove(player);
	}

	public List<ServerPlayer> m_6907_() {
		return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(e -> (ServerPlayer) e).toList();
	}

	/** Sent to the players within 32 blocks; as a client, the local player's level adds them. */
	public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		System.out.printf("Particles %s x%d at %.1f %.1f %.1f%n", particle, count, x, y, z);
		int near = (int) m_6907_().stream().filter(p -> p.m_20182_().distanceToSqr(x, y, z) < 32 * 32).count();
		// Minecraft's server level only sends packets to these players. This one also prints the
		// particles and, when a client instance exists, adds them straight to that client's level.
		if (near > 0 && Minecraft.getInstance() != null)
			Minecraft.getInstance().level.handleParticles(particle, x, y, z, count, dx, dy, dz, speed);
		return near;
	}

	public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
		scheduled.add(new ScheduledTick(pos.immutable(), fluid, gameTime + delay));
	}

	public void tick() {
		gameTime++;
		List<ScheduledTick> due = scheduled.stream().filter(t -> t.time <= gameTime).toList();
		scheduled.removeAll(due);
		for (ScheduledTick t : due) {
			FluidState fluid = m_8055_(t.pos).m_60819_();
			if (t.fluid == fluid.getType())
				fluid.getType().tick(this, t.pos, fluid);
		}
		for (Entity e : new ArrayList<>(entities)) {
			if (e.m_213877_() || e.m_20159_())
				continue;
			e.m_6043_();
			if (e.m_213877_())
				continue;
			e.m_8119_();
			// Only direct passengers ride here. Minecraft also ticks the passengers of passengers.
			for (Entity passenger : new ArrayList<>(entities))
				if (passenger.getVehicle() == e && !passenger.m_213877_())
					passenger.rideTick();
		}
		entities.removeIf(Entity::m_213877_);
	}

	private record ScheduledTick(BlockPos pos, Fluid fluid, long time) {
	}
}
