/*
 * Plays levels from start to finish: the first win with its saved stars and coins, and the Good
 * job panel's retry, shop and next buttons. It also covers the pause menu, how stars and coins
 * follow the time left, a scaled screen, and a rock dot that cannot be dragged.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PlayTest extends GameTestBase {

	@Test
	public void winTheFirstLevelFromTheListAndKeepItAfterARestart() throws Exception {
		openLevel(0, 0);
		// The tap at 5,70 ends the first level's hint, so solve drags the dots from where they
		// rest.
		tap(5, 70);
		saveFrame("play.png");
		solve();
		saveFrame("goodjob.png");
		// A quick win gives 3 stars at 10 coins each, 30 in all, and moves StagePlay.l to the next
		// level. After a restart, the level list shows the 3 stars and nb_todo of 1.
		assertEquals(3, ManagerProgress.getScore(0, 0));
		assertEquals(30, App.money);
		assertEquals(1, StagePlay.l);
		restart();
		press(160, 143);
		tapRow(0);
		StageLevel levels = (StageLevel) Game.getStage();
		assertEquals(3, levels.getStar(0));
		assertEquals(1, levels.nb_todo);
		assertEquals(30, App.money);
	}

	@Test
	public void panelRetryShopAndNext() {
		openLevel(0, 2);
		solve();
		// 55,432 retries the same level and resets timerGoodJob to -1. The second win pays nothing
		// more, 160,432 opens the shop with the square shown on return, and 265,432 loads level 3
		// with its own number of dots.
		press(55, 432);
		assertEquals(2, StagePlay.l);
		assertEquals(-1, StagePlay.timerGoodJob);
		solve();
		assertEquals(30, App.money);
		press(160, 432);
		assertSame(StageManager.getStage(5), Game.getStage());
		back();
		assertSame(StageManager.getStage(2), Game.getStage());
		assertTrue(adShown(2));
		press(265, 432);
		assertEquals(3, StagePlay.l);
		assertEquals(ManagerLevels.getLevel(0, 3).dots.length, StagePlay.gaDots.size());
	}

	@Test
	public void afterTheLastLevelThePackListOpens() {
		openLevel(0, 99);
		solve();
		// Next after level 99, the last of the pack, opens the pack list with pack 1 unlocked.
		press(265, 432);
		assertSame(StageManager.getStage(3), Game.getStage());
		assertTrue(ManagerProgress.isUnlocked(1));
	}

	@Test
	public void pauseHoldsTheClockUntilContinueRestartReloadsLeaveGoesToMenu() {
		openLevel(0, 2);
		frames(30);
		// Back after 30 frames pauses, and the next 75 frames leave the seconds unchanged while
		// the square shows. Continue at 265,402 lets the clock count down again.
		back();
		long held = StagePlay.chrono.getSeconds();
		frames(75);
		assertEquals(held, StagePlay.chrono.getSeconds());
		assertTrue(adShown(2));
		press(265, 402);
		frames(75);
		assertTrue(StagePlay.chrono.getSeconds() < held);

		ClassSolution s = StagePlay.solution.get(0);
		ObjectDot dot = StagePlay.gaDots.get(s.index);
		int startX = (int) dot.x;
		// A dot is moved, then restart at 160,402 in the pause menu puts it back at its starting
		// x. Pausing again and choosing 55,402 leaves to the menu.
		drag(startX, (int) dot.y, 160, 240);
		back();
		press(160, 402);
		assertEquals(startX, (int) StagePlay.gaDots.get(s.index).x);
		back();
		press(55, 402);
		assertSame(StageManager.getStage(1), Game.getStage());
	}

	@Test
	public void starsFollowTheTimeLeftAndCoinsOnlyNewStars() {
		openLevel(0, 2);
		// Waiting 275 frames (11 seconds) before solving costs one star: 2 stars and 20 coins. A
		// quick retry raises it to 3 and pays only the 10 for the new star. After 525 frames (21
		// seconds), the lower result changes neither the score nor the coins.
		frames(275);
		solve();
		assertEquals(2, ManagerProgress.getScore(0, 2));
		assertEquals(20, App.money);
		press(55, 432);
		solve();
		assertEquals(3, ManagerProgress.getScore(0, 2));
		assertEquals(30, App.money);
		press(55, 432);
		frames(525);
		solve();
		assertEquals(3, ManagerProgress.getScore(0, 2));
		assertEquals(30, App.money);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void aScaledScreenKeepsEachDotsConnectionCount() {
		openLevel(0, 0);
		assertEquals(640, Game.mBufferWidth);
		int[][] dots = ManagerLevels.getLevel(0, 0).dots;
		for (int i = 0; i < dots.length; i++)
			assertEquals(dots[i][2], StagePlay.gaDots.get(i).nbconnex);
	}

	@Test
	public void aRockDoesNotMove() {
		// Finds the first level of pack 2 with a rock, a dot row whose column 3 is 1.
		int l = 0;
		while (!hasRock(ManagerLevels.getLevel(2, l)))
			l++;
		openLevel(2, l);
		ObjectDot rock = null;
		for (ObjectDot d : StagePlay.gaDots)
			if (d.rock)
				rock = d;
		float x = rock.x;
		// Dragging the rock leaves its x exactly as it was and shows the cannot-move toast.
		drag((int) rock.x, (int) rock.y, 160, 240);
		frames(1);
		assertEquals(x, rock.x, 0f);
		assertEquals(app.getString(R.string.cannot_move), ShadowToast.getTextOfLatestToast());
	}

	private static boolean hasRock(ClassLevel level) {
		for (int[] d : level.dots)
			if (d[3] == 1)
				return true;
		return false;
	}
}
