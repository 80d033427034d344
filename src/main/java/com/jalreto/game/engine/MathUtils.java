package com.jalreto.game.engine;

/**
 * Interpolation from a (t = 0) to b (t = 1) along several curves.
 */
public final class MathUtils {

	public static float lerpLinear(float a, float b, float t) {
		return a + (b - a) * t;
	}

	public static float lerpAccelerate(float a, float b, float t) {
		// Starts slowly and speeds up; halfway (t = 0.5) it has covered a quarter of the way.
		return a + (b - a) * t * t;
	}

	public static float lerpDecelerate(float a, float b, float t) {
		// Starts fast and slows down; at t = 0.5 it has covered three quarters of the way.
		return a + (b - a) * (1 - (1 - t) * (1 - t));
	}

	/** Goes past b and comes back to it; from t = 1 on it rests on b. */
	public static float lerpOvershoot(float a, float b, float t) {
		if (t >= 1)
			return b;
		float s = t - 1;
		// At t = 0, s = -1 and the bracket is 1·(-1) + 1 = 0, giving a; at t = 1 it is 1, giving
		// b.
		return a + (b - a) * (s * s * (2.70158f * s + 1.70158f) + 1);
	}
}
