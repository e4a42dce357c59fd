// Stand-in for Minecraft 1.20.1 (not the real game): a random number source over a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
	private final Random random;

	private RandomSource(long seed) {
		this.random = new Random(seed);
	}

	public static RandomSource m_216327_() {
		return new RandomSource(new Random().nextLong());
	}

	public boolean m_188499_() {
		return random.nextBoolean();
	}

	public double m_188500_() {
		return random.nextDouble();
	}

	public float m_188501_() {
		return random.nextFloat();
	}

	public double m_188583_() {
		return random.nextGaussian();
	}

	public int m_188503_(int bound) {
		return random.nextInt(bound);
	}

	public long m_188505_() {
		return random.nextLong();
	}
}
