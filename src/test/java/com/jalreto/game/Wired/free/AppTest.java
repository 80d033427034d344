/*
 * Starts App, runs five frames of 40 ms each, and checks that the current stage is the one
 * StageManager holds under id 1.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertSame;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

import org.junit.Test;

public class AppTest extends GameTestBase {

	@Test
	public void appStartsOnTheMenu() {
		start();
		frames(5);
		assertSame(StageManager.getStage(1), Game.getStage());
	}
}
