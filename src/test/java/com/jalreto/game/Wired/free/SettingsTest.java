/*
 * Works the settings stage: the music and sound switches with their saved state, the about text,
 * and the online backup. A local HTTP server from BackupServer runs on port 8765 during each test.
 * Saving a backup gives a key, and restoring with it on a fresh start brings back coins, items and
 * progress; an unknown key, an empty key and an unreachable server each show their error text.
 * Backup replies come from a network thread, so dialogWith polls the main looper until the
 * expected dialog appears.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backupserver.BackupServer;

public class SettingsTest extends GameTestBase {
	private HttpServer server;

	/**
	 * Each test gets its own server on port 8765, started before it and stopped after it.
	 */
	@Before
	public void startServer() throws Exception {
		server = BackupServer.start(8765);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The settings button sits at 275,432 on the menu, and the returned layout holds the check
	 * boxes read below.
	 */
	private LayoutSettings openSettings() {
		start();
		press(275, 432);
		assertSame(StageManager.getStage(6), Game.getStage());
		return ((StageSettings) Game.getStage()).layout;
	}

	/** Lets the backup's network thread answer until a dialog with that view shows. */
	private Dialog dialogWith(int id) throws InterruptedException {
		// Up to 250 rounds of running queued main-thread work and then sleeping 20 ms, about five
		// seconds, because the reply arrives from another thread rather than on a frame.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = ShadowDialog.getLatestDialog();
			// A dialog counts only when it is showing and contains the wanted view, since the
			// latest dialog may still be the earlier one.
			if (d != null && d.isShowing() && d.findViewById(id) != null)
				return d;
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog");
	}

	private Dialog openBackup() throws InterruptedException {
		openSettings();
		// 160,313 is the backup button, which opens a choice between save and restore.
		tap(160, 313);
		return dialogWith(R.id.btnBackupChoiceSave);
	}

	@Test
	public void switchesFlipPersistAndDriveTheMusic() {
		LayoutSettings layout = openSettings();
		// Music plays on entry. The switch at 270,180 turns music off and stops it, and the one at
		// 270,235 turns sound off, each showing the off image. After a restart both stay off, and
		// turning music on again plays it.
		assertTrue(App.musicMenu.isPlaying());
		tap(270, 180);
		assertFalse(Game.getMusicEnable());
		assertFalse(App.musicMenu.isPlaying());
		tap(270, 235);
		assertFalse(Game.getSoundEnable());
		assertSame(Game.getBitmap(R.drawable.res_checkoff), layout.chkMusic.bmpNormal);
		restart();
		press(275, 432);
		layout = ((StageSettings) Game.getStage()).layout;
		assertFalse(Game.getMusicEnable());
		assertSame(Game.getBitmap(R.drawable.res_checkoff), layout.chkSound.bmpNormal);
		tap(270, 180);
		assertTrue(App.musicMenu.isPlaying());
		assertSame(Game.getBitmap(R.drawable.res_checkon), layout.chkMusic.bmpNormal);
		back();
		assertSame(StageManager.getStage(1), Game.getStage());
	}

	@Test
	public void aboutShowsTheText() {
		openSettings();
		tap(160, 393);
		frames(1);
		Dialog d = ShadowDialog.getLatestDialog();
		WebView web = d.findViewById(R.id.webAbout);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Wired"));
	}

	@Test
	public void backupThenRestoreOnAFreshStart() throws Exception {
		Dialog choice = openBackup();
		// State is set after the dialog opens but before save, so the backup carries 1234 coins, 7
		// bombs and three stars on level 0; the key shown has 8 characters.
		App.money = 1234;
		App.nbBombs = 7;
		ManagerProgress.addScore(0, 0, 3);
		ManagerProgress.setMaxLevel(0, 1);
		choice.findViewById(R.id.btnBackupChoiceSave).performClick();
		String key = ((TextView) dialogWith(R.id.txtBackupKey).findViewById(R.id.txtBackupKey)).getText().toString();
		assertEquals(8, key.length());

		// Closing App and deleting its progress file makes the next start begin with 0 coins, so
		// the values after restore can only come from the server.
		controller.pause().stop().destroy();
		new File(app.getFilesDir(), "wired/progress.bin").delete();
		choice = openBackup();
		assertEquals(0, App.money);
		choice.findViewById(R.id.btnBackupChoiceRestore).performClick();
		// Restoring with the saved key brings back 1234 coins, 7 bombs, 3 stars on level 0 and a
		// pack progress of 1.
		Dialog restore = dialogWith(R.id.btnBackupValidateKey);
		((EditText) restore.findViewById(R.id.txtBackupInputKey)).setText(key);
		restore.findViewById(R.id.btnBackupValidateKey).performClick();
		dialogWith(R.id.txtBackupRestoreSuccess);
		assertEquals(1234, App.money);
		assertEquals(7, App.nbBombs);
		assertEquals(3, ManagerProgress.getScore(0, 0));
		assertEquals(1, ManagerProgress.getPackProgress(0));
	}

	@Test
	public void unknownOrEmptyKeyOrNoServerShowsTheError() throws Exception {
		Dialog choice = openBackup();
		choice.findViewById(R.id.btnBackupChoiceRestore).performClick();
		Dialog restore = dialogWith(R.id.btnBackupValidateKey);
		((EditText) restore.findViewById(R.id.txtBackupInputKey)).setText("NOSUCHKEY");
		restore.findViewById(R.id.btnBackupValidateKey).performClick();
		TextView error = dialogWith(R.id.txtBackupDescriptiveError).findViewById(R.id.txtBackupDescriptiveError);
		assertEquals(app.getString(R.string.backup_error_unknown_key), error.getText().toString());

		// Each case dismisses the error and reopens the backup from the same settings screen.
		ShadowDialog.getLatestDialog().dismiss();
		tap(160, 313);
		dialogWith(R.id.btnBackupChoiceRestore).findViewById(R.id.btnBackupChoiceRestore).performClick();
		dialogWith(R.id.btnBackupValidateKey).findViewById(R.id.btnBackupValidateKey).performClick();
		error = dialogWith(R.id.txtBackupDescriptiveError).findViewById(R.id.txtBackupDescriptiveError);
		assertEquals(app.getString(R.string.backup_error_nokey), error.getText().toString());

		// With the server stopped, the save request cannot be answered.
		server.stop(0);
		ShadowDialog.getLatestDialog().dismiss();
		tap(160, 313);
		dialogWith(R.id.btnBackupChoiceSave).findViewById(R.id.btnBackupChoiceSave).performClick();
		error = dialogWith(R.id.txtBackupDescriptiveError).findViewById(R.id.txtBackupDescriptiveError);
		assertTrue(error.getText().toString().startsWith(app.getString(R.string.backup_error_default)));
	}
}
