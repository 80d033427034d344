/*
 * Plays levels of the first pack through the item bar. Bomb, freeze and skip each leave a count of
 * 2 after use, disabled buttons explain themselves with a toast, and the shop returns to the same
 * level. The tutorials of the first two levels hold the clock until they are dismissed. The last
 * tests solve the tenth and twentieth levels to reach the pack offer and the rating dialog. Every
 * test starts App again through GameTestBase and reads its state from StagePlay's static fields.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ItemsTest extends GameTestBase {
	/**
	 * X positions, in base units, of the bomb, freeze, skip and shop buttons on the bar; BAR is
	 * the bar's y, and deploy taps the bar at x 289.
	 */
	private static final int BOMB = 33, FREEZE = 97, SKIP = 161, SHOP = 225, BAR = 442;

	/** Opens the item bar and lets it slide out. */
	private void deploy() {
		// Twenty-one frames of 40 ms give the slide time to end before any button on the bar is
		// tapped.
		tap(289, BAR);
		frames(21);
	}

	private ObjectDot shuffledDot() {
		// The dot named by the first solution entry, which solve treats as shuffled.
		return StagePlay.gaDots.get(StagePlay.solution.get(0).index);
	}

	@Test
	public void bombArmsThenBlowsTheDotItsWiresAndWins() throws Exception {
		openLevel(0, 2);
		deploy();
		// The first tap arms a bomb, marked on dot 1; tapping again while it is armed only shows
		// the already-active toast.
		tap(BOMB, BAR);
		assertTrue(StagePlay.gaDots.get(1).bomb);
		tap(BOMB, BAR);
		assertEquals(app.getString(R.string.bomb_already_active), ShadowToast.getTextOfLatestToast());
		// After back, dot 0 must carry no bomb mark; the bomb is then armed again before the frame
		// is saved.
		back();
		assertFalse(StagePlay.gaDots.get(0).bomb);
		tap(BOMB, BAR);
		saveFrame("bomb.png");
		ObjectDot dot = shuffledDot();
		int wires = StagePlay.gaConnexions.size();
		// Tapping the shuffled dot blows it up: the dot hides and its nbconnex wires go, so for
		// example 5 wires with a 2-wire dot leave 3.
		tap((int) dot.x, (int) dot.y);
		assertFalse(dot.isVisible());
		assertEquals(wires - dot.nbconnex, StagePlay.gaConnexions.size());
		assertEquals(2, App.nbBombs);
		assertFalse(StagePlay.gaDots.get(1).bomb);
		// The blast sprite shows at once, and Good job has already started because the removal
		// solved the level; 16 frames later the sprite is hidden.
		assertTrue(StagePlay.bomb.isVisible());
		assertSame(Game.getBitmap(161), StagePlay.bomb.getBitmap());
		assertTrue(StagePlay.timerGoodJob > 0);
		frames(16);
		assertFalse(StagePlay.bomb.isVisible());
	}

	@Test
	public void freezeHoldsAFullClockAndStopsTheWires() {
		openLevel(0, 2);
		// After two seconds of play (50 frames), freezing must leave the clock reading 30 seconds
		// three seconds later (75 frames).
		frames(50);
		deploy();
		tap(FREEZE, BAR);
		assertEquals(2, App.nbFreezers);
		assertTrue(StagePlay.chrono.freeze);
		assertFalse(StagePlay.itemsBar.btnFreeze.isEnabled());
		// While frozen, both the freeze button and the first wire are disabled.
		assertFalse(StagePlay.gaConnexions.get(0).isEnabled());
		frames(75);
		assertEquals(30, StagePlay.chrono.getSeconds());
	}

	@Test
	public void skipSolvesWithNoStar() {
		openLevel(0, 2);
		deploy();
		tap(SKIP, BAR);
		assertEquals(2, App.nbSkips);
		// Skip places the dots by itself. The first wait allows up to 40 frames for Good job to
		// start, and the second up to 60 for timerGoodJob to return to -1.
		waitFor(() -> StagePlay.timerGoodJob > 0, 40);
		waitFor(() -> StagePlay.timerGoodJob == -1, 60);
		ClassSolution s = StagePlay.solution.get(0);
		assertEquals(s.x, (int) StagePlay.gaDots.get(s.index).x);
		// A skipped level scores no star and pays no coins, yet still raises the max level from 2
		// to 3.
		assertEquals(0, ManagerProgress.getScore(0, 2));
		assertEquals(3, ManagerProgress.getMaxLevel(0));
		assertEquals(0, App.money);
	}

	@Test
	public void withNoneLeftTheDisabledButtonsSaySo() {
		start();
		// The counts are zeroed between start and toLevel, so the level opens with none of any
		// item left.
		App.nbBombs = App.nbFreezers = App.nbSkips = 0;
		toLevel(0, 2);
		deploy();
		assertFalse(StagePlay.itemsBar.btnBomb.isEnabled());
		tap(BOMB, BAR);
		frames(1);
		assertEquals(app.getString(R.string.res_no_bomb), ShadowToast.getTextOfLatestToast());
		tap(FREEZE, BAR);
		frames(1);
		assertEquals(app.getString(R.string.res_no_freeze), ShadowToast.getTextOfLatestToast());
		tap(SKIP, BAR);
		frames(1);
		assertEquals(app.getString(R.string.res_no_skip), ShadowToast.getTextOfLatestToast());
		// A tap on the disabled bomb button must not arm a bomb.
		assertFalse(StagePlay.gaDots.get(0).bomb);
	}

	@Test
	public void shopFromTheBarReturnsToTheSameLevel() {
		openLevel(0, 2);
		// 100 coins are set after the level opens; after the shop tap at 285,160 and back, the
		// bomb count reads 4 and the bar's bomb button is enabled.
		App.money = 100;
		// Kept so that identity can show the return reuses the same dot list instead of building a
		// new one.
		ArrayList<ObjectDot> dots = StagePlay.gaDots;
		deploy();
		tap(SHOP, BAR);
		assertSame(StageManager.getStage(5), Game.getStage());
		// The clock is disabled while the shop is open and enabled again on return.
		assertFalse(StagePlay.chrono.isEnabled());
		tap(285, 160);
		back();
		assertSame(StageManager.getStage(2), Game.getStage());
		assertSame(dots, StagePlay.gaDots);
		assertTrue(StagePlay.chrono.isEnabled());
		assertEquals(4, App.nbBombs);
		assertTrue(StagePlay.itemsBar.btnBomb.isEnabled());
	}

	@Test
	public void firstLevelHintMovesTheDotUntilATouch() {
		// The first level's hint moves the shuffled dot away from backx; a tap at 5,70 puts it
		// back, ends the tutorial and starts the clock.
		openLevel(0, 0);
		ObjectDot dot = shuffledDot();
		assertFalse(StagePlay.chrono.isEnabled());
		frames(20);
		assertNotEquals(dot.backx, (int) dot.x);
		tap(5, 70);
		assertEquals(dot.backx, (int) dot.x);
		assertFalse(StagePlay.tuto);
		assertTrue(StagePlay.chrono.isEnabled());
	}

	@Test
	public void secondLevelItemsTutorialStepsThroughItsFourSteps() throws Exception {
		openLevel(0, 1);
		assertFalse(StagePlay.chrono.isEnabled());
		// Twenty-five frames let the tutorial appear; four presses at 160,332 step it through, and
		// a fifth press closes it.
		frames(25);
		for (int step = 0; step < 4; step++)
			press(160, 332);
		saveFrame("tutorial.png");
		assertTrue(StagePlay.tutoBis);
		press(160, 332);
		assertFalse(StagePlay.tutoBis);
		assertTrue(StagePlay.chrono.isEnabled());
	}

	@Test
	public void backClosesTheItemsTutorial() {
		openLevel(0, 1);
		// Back during the items tutorial closes it and starts the clock, as the last step does.
		frames(25);
		back();
		assertFalse(StagePlay.tutoBis);
		assertTrue(StagePlay.chrono.isEnabled());
	}

	@Test
	public void tenthLevelOffersThePacks() {
		// Levels are zero-based, so 9 opens the tenth level; solving it shows a dialog whose yes
		// button opens stage 3, the pack list.
		openLevel(0, 9);
		solve();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btnYes).performClick();
		frames(1);
		assertSame(StageManager.getStage(3), Game.getStage());
	}

	@Test
	public void ratingOpensTheMarketOrIsNotAskedAgain() {
		// Solving level 19 asks for a rating, and yes starts a view of the app's market URI.
		openLevel(0, 19);
		solve();
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.btnAskYes).performClick();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.jalreto.game.Wired.free", market.getDataString());

		// The panel's button at 55,432 replays the level for a second win, which asks again.
		press(55, 432);
		solve();
		rate = ShadowDialog.getLatestDialog();
		((CheckBox) rate.findViewById(R.id.chkNeverAskAgain)).setChecked(true);
		rate.findViewById(R.id.btnAskNo).performClick();
		frames(1);
		assertTrue(Game.getPrefBoolean("prefAsk4RateNeverAskAgain", false));
		press(55, 432);
		solve();
		assertSame(rate, ShadowDialog.getLatestDialog());
	}
}
