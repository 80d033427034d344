package com.jalreto.game.engine;

/**
 * The touch of the current frame, in buffer pixels; each event flag is true for the one frame
 * of its event.
 */
public final class TouchScreen {
	public static int x, y;
	public static boolean eventDown, eventMoving, eventUp;

	public static boolean isInRect(int rx, int ry, int w, int h) {
		// Right and bottom edges are excluded: rx 10 and w 5 accept x from 10 to 14.
		return x >= rx && x < rx + w && y >= ry && y < ry + h;
	}
}
