package com.jalreto.game.engine;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The game's data entries: entry n is the asset pak/n (0 the level file, the others images).
 */
public final class GamePak {

	public static DataInputStream getStreamEx(int n) throws IOException {
		// Each call opens a fresh asset stream; the caller has to close it.
		return new DataInputStream(new BufferedInputStream(Game.getContext().getAssets().open("pak/" + n)));
	}
}
