// Stand-in for Minecraft 1.20.1 (not the real game): the player on the server: its connection, advancements, the entities it sees, respawn and portals.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
	private static final int VIEW_DISTANCE_CHUNKS = 10;
	public ServerGamePacketListenerImpl f_8906_;
	private final MinecraftServer server;
	private final PlayerAdvancements advancements;
	private final Set<Entity> seen = new HashSet<>();

	public ServerPlayer(MinecraftServer server, ServerLevel level) {
		super(level, "Dev");
		this.server = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(this);
		this.advancements = new PlayerAdvancements(this);
	}

	@Override
	public MinecraftServer m_20194_() {
		return server;
	}

	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) m_9236_();
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		System.out.println("[" + (actionBar ? "action bar" : "chat") + " to " + this + "] " + message.getString());
	}

	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
		System.out.printf("Sound %s (%s) to %s, volume %.1f, pitch %.2f%n", sound, source.getName(), this, volume, pitch);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		updateSeenEntities();
	}

	// entities come into view within their type's tracking range (capped by the view distance) and leave it when removed or far
	private void updateSeenEntities() {
		Set<Entity> now = new HashSet<>();
		for (Entity e : m_9236_().getEntities(this, m_20191_().m_82400_(VIEW_DISTANCE_CHUNKS * 16), other -> true)) {
			double range = Math.min(e.m_6095_().clientTrackingRange(), VIEW_DISTANCE_CHUNKS) * 16;
			// A square test on x and z; the game uses a circle of this radius.
			if (Math.abs(e.m_20185_() - m_20185_()) <= range && Math.abs(e.m_20189_() - m_20189_()) <= range)
				now.add(e);
		}
		for (Entity e : new HashSet<>(seen))
			if (!now.contains(e)) {
				seen.remove(e);
				e.m_6452_(this);
			}
		for (Entity e : now)
			if (seen.add(e))
				e.m_6457_(this);
	}

	@Override
	protected void m_6153_() {
		super.m_6153_();
		// The game waits for the client's respawn request and builds a new ServerPlayer at its
		// spawn point; here the same object revives itself after 20 death ticks at a fixed spot.
		if (f_20919_ >= 20) {
			System.out.println(this + " respawns");
			ServerLevel overworld = server.m_129783_();
			if (m_9236_() != overworld)
				moveToLevel(overworld);
			m_21219_();
			dead = false;
			f_20919_ = 0;
			m_21153_(m_21233_());
			moveTo(0.5, 64, 0.5);
			m_20256_(Vec3.f_82478_);
			f_19789_ = 0;
		}
	}

	private void moveToLevel(ServerLevel destination) {
		for (Entity e : seen)
			e.m_6452_(this);
		seen.clear();
		serverLevel().removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
		unsetRemoved();
		setLevel(destination);
		destination.m_7967_(this);
	}

	/** As the game: with no entry point found the player stays where it is. */
	@Override
	public Entity m_5489_(ServerLevel destination) {
		return this;
	}

	@Override
	public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
		if (m_213877_())
			return null;
		Level from = m_9236_();
		moveToLevel(destination);
		System.out.println(this + " went from " + from.m_46472_().location() + " to " + destination.m_46472_().location());
		return this;
	}
}
