/*
 * Works the pack list: buying a locked pack, refusing or lacking the coins, the price cap,
 * scrolling by drag and fling, and the unlocks that follow from finishing a pack and survive a
 * restart. Each test reaches the list from the menu with a fixed number of coins.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PacksTest extends GameTestBase {

	/**
	 * Money is set after start, so it applies to the running game; the menu button at 160,143 then
	 * opens the list.
	 */
	private void openPacks(int money) {
		start();
		App.money = money;
		press(160, 143);
		assertSame(StageManager.getStage(3), Game.getStage());
	}

	@Test
	public void buyALockedPackThenOpenItsLevels() {
		openPacks(150);
		// Buying row 1, the second pack, leaves 50 of 150 coins. Tapping it again opens its level
		// list, titled World 2, where row 1 is still locked.
		tapRow(1);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btnYes).performClick();
		assertEquals(50, App.money);
		assertTrue(ManagerProgress.isUnlocked(1));
		assertEquals("Pack 2 unlocked!", ShadowToast.getTextOfLatestToast());
		tapRow(1);
		StageLevel levels = (StageLevel) Game.getStage();
		assertSame(StageManager.getStage(4), levels);
		assertEquals("World 2", levels.res_title);
		tapRow(1);
		assertEquals(app.getString(R.string.level_locked), ShadowToast.getTextOfLatestToast());
		back();
		assertSame(StageManager.getStage(3), Game.getStage());
		back();
		assertSame(StageManager.getStage(1), Game.getStage());
	}

	@Test
	public void buyNoClosesAndTooFewCoinsSaysSo() {
		openPacks(250);
		// Pack 2 offers a choice, and no closes it without spending. Pack 3, which 250 coins
		// cannot buy, shows a dialog with only a yes button, and yes just closes it.
		tapRow(2);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
		assertEquals(250, App.money);
		assertFalse(ManagerProgress.isUnlocked(2));
		tapRow(3);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(null, d.findViewById(R.id.btnNo));
		d.findViewById(R.id.btnYes).performClick();
		assertFalse(d.isShowing());
		assertEquals(250, App.money);
	}

	@Test
	public void priceIsCappedAt2000() {
		// currentPack is set before the list opens, as toLevel does, and reset afterwards because
		// the static field outlives the test.
		App.currentPack = 30;
		openPacks(2500);
		tapRow(30);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		// Pack 30 costs the 2000 cap, so 2500 coins leave 500.
		assertEquals(500, App.money);
		App.currentPack = 0;
	}

	@Test
	public void dragScrollsAndAFlingGlides() {
		openPacks(0);
		Choose list = (Choose) Game.getStage();
		// The drag moves 200 units up in four steps, so scrollY reaches at least 200. The release
		// keeps the list gliding for five more frames, and after 40 frames it rests with no row
		// selected.
		drag(160, 400, 160, 200);
		float afterDrag = list.scrollY;
		assertTrue(afterDrag >= 200);
		frames(5);
		assertTrue(list.scrollY > afterDrag);
		frames(40);
		float rest = list.scrollY;
		frames(5);
		assertEquals(rest, list.scrollY, 0f);
		assertEquals(-1, list.selected);
	}

	@Test
	public void lastLevelOpensTheNextPackAndProgressIsKept() {
		start();
		assertFalse(ManagerProgress.isUnlocked(1));
		// Three stars on the first 50 of 100 levels give a pack progress of 50, and reaching level
		// 100 unlocks pack 1 but not pack 2. The save and restart show these values are read back
		// from the saved files.
		for (int l = 0; l < 100; l++)
			ManagerProgress.addScore(0, l, l < 50 ? 3 : 0);
		ManagerProgress.setMaxLevel(0, 100);
		ManagerProgress.save();
		restart();
		assertTrue(ManagerProgress.isUnlocked(1));
		assertFalse(ManagerProgress.isUnlocked(2));
		assertEquals(50, ManagerProgress.getPackProgress(0));
		// Level 100 of pack 0 counts as unlocked, while level 1 of the newly opened pack 1 does
		// not.
		assertTrue(ManagerProgress.isUnlocked(0, 100));
		assertFalse(ManagerProgress.isUnlocked(1, 1));
	}
}
