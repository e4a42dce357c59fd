// Stand-in for Minecraft 1.20.1 (not the real game): small maths helpers.
package net.minecraft.util;

public class Mth {
	public static int m_14107_(double v) {
		return (int) Math.floor(v);
	}

	public static int m_14165_(double v) {
		return (int) Math.ceil(v);
	}

	public static float m_14036_(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double m_14139_(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float m_14177_(float degrees) {
		float d = degrees % 360f;
		if (d >= 180f)
			d -= 360f;
		if (d < -180f)
			d += 360f;
		return d;
	}
}
