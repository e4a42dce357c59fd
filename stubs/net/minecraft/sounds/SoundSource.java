// Stand-in for Minecraft 1.20.1 (not the real game): the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, MUSIC, RECORDS, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT;

	/**
	 * The game names RECORDS, BLOCKS and PLAYERS record, block and player.
	 */
	public String getName() {
		return name().toLowerCase();
	}
}
