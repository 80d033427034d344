package com.jalreto.game.Wired;

import java.io.Serializable;

/**
 * The best number of stars won on one level.
 */
public class ClassScore implements Serializable {
	private static final long serialVersionUID = 1L;
	private int stars;

	/**
	 * Keeps the best result: a lower or equal number of stars never replaces it.
	 */
	public void addScore(int _stars) {
		if (_stars > stars)
			stars = _stars;
	}

	public int getStars() {
		return stars;
	}
}
