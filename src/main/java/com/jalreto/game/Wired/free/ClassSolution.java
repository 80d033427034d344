package com.jalreto.game.Wired.free;

/**
 * Where dot index stands in the solved layout, in base units.
 */
public class ClassSolution {
	/**
	 * index numbers the dot. x and y must go through Game.scalei before drawing to the buffer.
	 */
	public int index;
	public int x;
	public int y;
}
