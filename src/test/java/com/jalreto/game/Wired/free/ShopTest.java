/*
 * Drives the shop screen through simulated touches: each test starts the game with a set coin
 * count, opens the shop and taps item rows. It then checks the coins, item counts and latest
 * toast, and the first test also leaves the shop and restarts to confirm the totals are kept.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends GameTestBase {

	private void openShop(int money) {
		start();
		App.money = money;
		// The touch at (160, 243) must open the shop, stage 5, or the next assertion fails.
		press(160, 243);
		assertSame(StageManager.getStage(5), Game.getStage());
	}

	private void buy(int row) {
		// Rows sit 70 apart from y = 160, so row 3 is tapped at y = 370.
		tap(285, 160 + row * 70);
		frames(1);
	}

	@Test
	public void buyingSpendsCoinsAndIsSavedOnLeaving() {
		openShop(700);
		buy(0);
		assertEquals(600, App.money);
		assertEquals(4, App.nbBombs);
		assertEquals(app.getString(R.string.plus_bomb), ShadowToast.getTextOfLatestToast());
		// Row 3 costs 500 (600 to 100) and adds three bombs (4 to 7).
		buy(3);
		assertEquals(100, App.money);
		assertEquals(7, App.nbBombs);
		assertEquals(6, App.nbFreezers);
		assertEquals(6, App.nbSkips);
		assertEquals(app.getString(R.string.plus_pack), ShadowToast.getTextOfLatestToast());
		back();
		assertSame(StageManager.getStage(1), Game.getStage());
		// Checking after a restart shows the totals were saved, not only held in memory.
		restart();
		assertEquals(100, App.money);
		assertEquals(7, App.nbBombs);
		assertEquals(6, App.nbSkips);
	}

	@Test
	public void tooFewCoinsChangesNothing() {
		openShop(99);
		// Row 2 costs more than 99 coins, so money and skips stay unchanged.
		buy(2);
		assertEquals(99, App.money);
		assertEquals(3, App.nbSkips);
		assertEquals(app.getString(R.string.res_not_enough_money), ShadowToast.getTextOfLatestToast());
	}
}
