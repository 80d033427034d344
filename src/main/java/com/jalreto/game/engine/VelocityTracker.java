package com.jalreto.game.engine;

import android.os.SystemClock;

/**
 * Speed of a touch from its recent points: those of the last WINDOW milliseconds count.
 */
public final class VelocityTracker {
	private static final int SIZE = 16;
	private static final long WINDOW = 100;
	/**
	 * Only y and its time are kept, in a ring of SIZE: the 17th point overwrites the first.
	 */
	private final int[] ys = new int[SIZE];
	private final long[] times = new long[SIZE];
	private int count;
	private float velocityY;

	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addMovement(int x, int y) {
		ys[count % SIZE] = y;
		times[count % SIZE] = SystemClock.uptimeMillis();
		count++;
	}

	/** Pixels per unitsMs between the oldest recent point and the newest. */
	public void computeCurrentVelocity(int unitsMs) {
		velocityY = 0;
		if (count == 0)
			return;
		int last = (count - 1) % SIZE;
		int first = last;
		// Walks back from the newest point over at most SIZE - 1 older ones and stops at the first
		// older than WINDOW.
		for (int i = count - 2; i >= Math.max(0, count - SIZE); i--) {
			if (times[last] - times[i % SIZE] > WINDOW)
				break;
			first = i % SIZE;
		}
		long dt = times[last] - times[first];
		// One point, or points within the same millisecond, give 0.
		if (dt > 0)
			velocityY = (ys[last] - ys[first]) * unitsMs / (float) dt;
	}

	public float getYVelocity() {
		return velocityY;
	}
}
