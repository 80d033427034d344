package com.jalreto.game.Wired;

import java.io.Serializable;

/**
 * A pack's saved state: whether it is open and the first level not yet won.
 */
public class ClassPack implements Serializable {
	/**
	 * Changing this value makes packs serialized before the change fail to load.
	 */
	private static final long serialVersionUID = 1L;
	public int progress;
	public int maxLevel;
	public boolean unlocked;
}
