/*
 * Two engine checks: a press that leaves its button before release must not change the stage, and
 * lerpOvershoot must pass its end before resting on it.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.StageManager;

import org.junit.Test;

public class EngineTest extends GameTestBase {

	@Test
	public void aPressDraggedOffTheButtonIsNoClick() {
		start();
		// Presses at 160,143, moves up to 160,60 and releases there; thirty frames later stage 1
		// must still be current.
		touch(MotionEvent.ACTION_DOWN, 160, 143);
		touch(MotionEvent.ACTION_MOVE, 160, 60);
		touch(MotionEvent.ACTION_UP, 160, 60);
		frames(30);
		assertSame(StageManager.getStage(1), Game.getStage());
	}

	@Test
	public void overshootGoesPastTheEndAndRestsOnIt() {
		// At t 0.7 the value already exceeds 100, at 2.5 it equals 100 exactly, and at 0 it equals
		// the start, 0.
		assertTrue(MathUtils.lerpOvershoot(0, 100, 0.7f) > 100);
		assertEquals(100, MathUtils.lerpOvershoot(0, 100, 2.5f), 0f);
		assertEquals(0, MathUtils.lerpOvershoot(0, 100, 0), 0.001f);
	}
}
