package com.jalreto.game.engine;

import java.util.HashMap;

/**
 * The stages by id, as Game.setStage asks for them.
 */
public final class StageManager {
	private static final HashMap<Integer, GameStage> stages = new HashMap<Integer, GameStage>();

	public static void addStage(int id, GameStage stage) {
		stages.put(id, stage);
		// The stage is initialized as it is added; adding an id again replaces the stage and
		// initializes the new one.
		stage.onInitialize();
	}

	public static GameStage getStage(int id) {
		// Null for an id never added.
		return stages.get(id);
	}
}
