/*
 * Taps the menu's buttons and checks what each one starts: a share chooser, a view intent for the
 * page, the more-games activity, and the quit popup, whose buttons return, open more games or
 * finish App. It also checks where the banner shows and samples two pixels of a saved menu frame.
 * Started activities are read in order from Robolectric's record of started intents.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

import org.junit.Test;

public class MenuTest extends GameTestBase {

	/**
	 * Takes the next intent App started, in order, so each test reads the one its own tap caused.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void shareSendsTheAppName() {
		start();
		// The share button sits at 121,432; the chooser wraps an ACTION_SEND whose text names the
		// app.
		tap(121, 432);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Wired", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Wired"));
		assertEquals("Try Wired", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void facebookOpensThePage() {
		start();
		tap(199, 432);
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(app.getString(R.string.facebook_page), view.getDataString());
	}

	@Test
	public void moreGamesOpensThePage() {
		start();
		tap(160, 343);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void quitPopupNoReturnsYesCloses() {
		start();
		// Back on the menu opens the quit popup and shows the square; the middle button at 160,402
		// closes the popup and hides the square.
		back();
		frames(1);
		assertTrue(((StageMenu) Game.getStage()).layoutQuit.enabled);
		assertTrue(adShown(2));
		tap(160, 402);
		assertTrue(((StageMenu) Game.getStage()).layout.enabled);
		assertFalse(adShown(2));
		back();
		// With the popup open again, 265,402 starts more games and 55,402 finishes App.
		tap(265, 402);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), started().getComponent().getClassName());
		tap(55, 402);
		assertTrue(app.isFinishing());
	}

	@Test
	public void bannerOnListsAndSettingsOnly() {
		start();
		assertFalse(adShown(1));
		// The banner shows on stage 3 and stage 6 but not on the menu, and with adsDisabled it
		// stays hidden. The flag is reset at the end because the static field outlives the test.
		press(160, 143);
		assertSame(StageManager.getStage(3), Game.getStage());
		assertTrue(adShown(1));
		back();
		assertFalse(adShown(1));
		press(275, 432);
		assertSame(StageManager.getStage(6), Game.getStage());
		assertTrue(adShown(1));
		App.adsDisabled = true;
		back();
		press(160, 143);
		assertFalse(adShown(1));
		App.adsDisabled = false;
	}

	@Test
	public void menuFrameShowsButtonsAndAdPlaceholder() throws Exception {
		start();
		frames(3);
		Bitmap frame = saveFrame("menu.png");
		// Base-unit y values are scaled to the real frame height, e.g. 421 becomes row 842 on a
		// 960-pixel frame; x is used as it is.
		float sy = frame.getHeight() / 480f;
		// The app-of-the-day stand-in's magenta box, and the green Play button.
		assertEquals(0xFFFF00FF, frame.getPixel(33, (int) (421 * sy)));
		// The Play button's pixel must be clearly green, with its green channel more than 30 above
		// both red and blue.
		int play = frame.getPixel(60, (int) (125 * sy));
		assertTrue(Color.green(play) > Color.red(play) + 30 && Color.green(play) > Color.blue(play) + 30);
	}
}
