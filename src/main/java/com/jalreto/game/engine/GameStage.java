package com.jalreto.game.engine;

/**
 * One screen of the game; Game runs the current stage's onAction and onRender every frame.
 */
public class GameStage {

	/** Once, when the stage is registered with StageManager. */
	public void onInitialize() {
	}

	public void onEnter() {
	}

	public void onLeave() {
	}

	public void onAction() {
	}

	public void onRender() {
	}

	public void onBackButton() {
	}

	public void onCall(int id) {
	}

	/** Runs onCall(id) on the UI thread once the current frame is done. */
	public void call(final int id) {
		// Posting to the main handler keeps onCall from running in the middle of onAction or
		// onRender.
		Game.post(new Runnable() {
			@Override
			public void run() {
				onCall(id);
			}
		});
	}
}
