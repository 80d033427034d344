/*
 * Sets up the game when the activity is created: it starts the engine, loads saved progress,
 * builds the sounds and text styles that the stages share, lays two hidden promo images over the
 * game view, registers six stages under ids 1 to 6 and opens stage 1. The static fields are the
 * state the stages read and write. The static helpers reach the one activity through app, so they
 * only work after onCreate has run. Resume and pause start and stop the engine's frame loop and
 * pass the same event on to the play stage when it is current.
 */
package com.jalreto.game.Wired.free;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalreto.game.Wired.ClassPack;
import com.jalreto.game.Wired.ClassScore;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.Painter;
import com.jalreto.game.engine.Sound;
import com.jalreto.game.engine.StageManager;

import java.util.HashMap;

/**
 * The start: the activity that holds the game's view, its progress, sounds and stages, and the
 * self-promotion banner and square shown over it.
 */
public class App extends Activity {
	/**
	 * Shared counters and navigation state; a nextStage of 0 means no stage change is waiting (see
	 * goNext).
	 */
	public static int money, nbBombs, nbSkips, nbFreezers, currentPack, nextStage;
	public static boolean adsDisabled, isReadyForNext;
	public static HashMap<Integer, ClassScore> scores;
	public static HashMap<Integer, ClassPack> packs;
	public static Sound sndClick, sndBoom, sndMoney, musicMenu, musicPlay;
	public static Painter painterTitle;
	public static Paint paintMoney;
	private static App app;
	private ImageView banner, square;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because showBanner, hideSquare, exit and the other static helpers reach the
		// activity only through this field.
		app = this;
		// Game.init must run before the font sizes and image sizes below, since it sets the factor
		// that scalei applies.
		View view = Game.init(this);
		// Fills the progress fields from saved data; BackupWired makes the same call after a
		// restore.
		ManagerProgress.init();
		nextStage = 0;
		isReadyForNext = false;

		sndClick = new Sound(R.raw.click, false);
		sndBoom = new Sound(R.raw.boom, false);
		sndMoney = new Sound(R.raw.money, false);
		musicMenu = new Sound(R.raw.music_menu, true);
		musicPlay = new Sound(R.raw.music_play, true);

		painterTitle = new Painter();
		painterTitle.setStrokeColor(0xFF00FFDE);
		painterTitle.setStrokeWidth(3);
		painterTitle.setFontColor(0xFFDBFFF2);
		painterTitle.setFontSize(Game.scalei(30));
		painterTitle.setFontAlign(Paint.Align.CENTER);
		paintMoney = Label.getDefaultPaint();
		paintMoney.setColor(0xFFFFD800);
		paintMoney.setTextSize(Game.scalei(18));

		// The game view fills the frame and the two promo images sit above it, hidden (GONE) until
		// showBanner or showSquare.
		FrameLayout root = new FrameLayout(this);
		root.addView(view);
		banner = addImage(root, R.drawable.autopromo_banner, 320, 50, Gravity.BOTTOM, 0);
		square = addImage(root, R.drawable.autopromo_square, 250, 200, Gravity.TOP, 110);
		setContentView(root);

		// These ids are what Game.setStage and nextStage refer to, so registering must finish
		// before setStage(1).
		StageManager.addStage(1, new StageMenu());
		StageManager.addStage(2, new StagePlay());
		StageManager.addStage(3, new StagePack());
		StageManager.addStage(4, new StageLevel());
		StageManager.addStage(5, new StageShop());
		StageManager.addStage(6, new StageSettings());
		Game.setStage(1);
	}

	/**
	 * Sizes and offsets are base units turned into pixels, and the view is centred horizontally on
	 * the given top or bottom edge; on a 640-pixel-wide screen the scale is 2, so the 320 x 50
	 * banner becomes 640 x 100.
	 */
	private ImageView addImage(FrameLayout root, int res, int w, int h, int gravity, int top) {
		ImageView v = new ImageView(this);
		v.setImageResource(res);
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Game.scalei(w), Game.scalei(h),
				gravity | Gravity.CENTER_HORIZONTAL);
		lp.topMargin = Game.scalei(top);
		root.addView(v, lp);
		v.setVisibility(View.GONE);
		return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The frame loop restarts first, then the play stage, if it is current, gets its own
		// resume.
		Game.start();
		if (Game.getStage() instanceof StagePlay)
			StagePlay.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Game.stop();
		if (Game.getStage() instanceof StagePlay)
			StagePlay.pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Game.onBackButton();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The number and bitmap 143 both sit near the top right, with offsets in base units scaled to
	 * the buffer.
	 */
	public static void drawMoney() {
		Game.drawText(String.valueOf(money), Game.mBufferWidth - Game.scalei(85), Game.scalei(20), paintMoney);
		Game.drawBitmap(Game.getBitmap(143), Game.mBufferWidth - Game.scalei(115), 0);
	}

	/** Opens the stage a button asked for, once that button's click pulse has ended. */
	public static void goNext() {
		// nextStage is cleared before setStage so the same request is not replayed on a later
		// frame.
		if (isReadyForNext && nextStage != 0) {
			int stage = nextStage;
			nextStage = 0;
			Game.setStage(stage);
		}
	}

	private static void setShown(View v, boolean shown) {
		// adsDisabled overrides shown: while it is true, a show call still leaves the view GONE.
		v.setVisibility(shown && !adsDisabled ? View.VISIBLE : View.GONE);
	}

	public static void showBanner() {
		setShown(app.banner, true);
	}

	public static void hideBanner() {
		setShown(app.banner, false);
	}

	public static void showSquare() {
		setShown(app.square, true);
	}

	public static void hideSquare() {
		setShown(app.square, false);
	}

	public static void exit() {
		// Progress is written before the activity finishes.
		ManagerProgress.save();
		app.finish();
	}
}
