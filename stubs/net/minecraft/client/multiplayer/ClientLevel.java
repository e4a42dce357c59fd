// Stand-in for Minecraft 1.20.1 (not the real game): the client's copy of a level; here it holds only particles (no entities, no ticks).
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(null, Level.f_46428_, true);
	}

	public List<Player> m_6907_() {
		return List.of();
	}

	public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
	}

	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
	}

	/** Particles sent by the server: with count 0 one particle moving by the deltas times speed, else count of them spread by the deltas. */
	public void handleParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (count == 0)
			m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
		for (int i = 0; i < count; i++)
			m_7106_(particle, x + random.m_188583_() * dx, y + random.m_188583_() * dy, z + random.m_188583_() * dz, random.m_188583_() * speed, random.m_188583_() * speed,
					random.m_188583_() * speed);
	}
}
