// Stand-in for Minecraft 1.20.1 (not the real game): the client: its level and particle engine, ticked with each game tick.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;

public class Minecraft {
	private static Minecraft instance;
	public final ClientLevel level = new ClientLevel();
	public final ParticleEngine particleEngine = new ParticleEngine(level);

	public Minecraft() {
		instance = this;
	}

	/** The client, or null when started as a server only. */
	@Nullable
	public static Minecraft getInstance() {
		return instance;
	}

	public void tick() {
		particleEngine.tick();
	}
}
