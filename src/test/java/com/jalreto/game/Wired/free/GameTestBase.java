package com.jalreto.game.Wired.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the game as a person would: starts App, runs its frames, taps and drags on its view in
 * base units (320 x 480), presses back and saves what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<App> controller;
	protected App app;

	protected void start() {
		// The list's fling tracker is static: Robolectric keeps it from an earlier test, whose
		// clock restarted from the same time.
		try {
			java.lang.reflect.Field tracker = Choose.class.getDeclaredField("_tracker");
			tracker.setAccessible(true);
			tracker.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		controller = Robolectric.buildActivity(App.class).setup();
		app = controller.get();
		// Two frames so the first stage is set and drawn before a test touches it.
		frames(2);
	}

	/** Closes App and starts it again on the same saved files. */
	protected void restart() {
		controller.pause().stop().destroy();
		start();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
	}

	protected void waitFor(BooleanSupplier done, int maxFrames) {
		// The condition is checked before each frame; it throws if still false after maxFrames.
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
			frames(1);
		if (!done.getAsBoolean())
			throw new AssertionError("not reached in " + maxFrames + " frames");
	}

	/** App's layout: the game's view (0), the banner (1) and the square (2). */
	private View appChild(int i) {
		ViewGroup content = app.findViewById(android.R.id.content);
		// Relies on App keeping the game's view, banner and square in that order.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(i);
	}

	protected View gameView() {
		return appChild(0);
	}

	protected void touch(int action, int bx, int by) {
		View v = gameView();
		// Base units to buffer pixels, then to view pixels; the 0.5 aims at the pixel's centre:
		// buffer 320 on a 640 view turns 10 into 21.
		float vx = (Game.scalei(bx) + 0.5f) * v.getWidth() / Game.mBufferWidth;
		float vy = (Game.scalei(by) + 0.5f) * v.getHeight() / Game.mBufferHeight;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, vx, vy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		// One frame per event, as the touch flags last only the frame of their event.
		frames(1);
	}

	protected void tap(int bx, int by) {
		touch(MotionEvent.ACTION_DOWN, bx, by);
		touch(MotionEvent.ACTION_UP, bx, by);
	}

	/** Taps a button and lets its click pulse end. */
	protected void press(int bx, int by) {
		tap(bx, by);
		frames(25);
	}

	protected void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Four equal steps, 40 ms apart, inside the tracker's window: 400 to 200 goes 350, 300,
		// 250, 200.
		for (int i = 1; i <= 4; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Taps row i of the pack or level list on screen, scrolled as it is. */
	protected void tapRow(int i) {
		// Rows are 80 apart from 140, moved up by the list's scroll.
		tap(160, 140 + i * 80 - (int) ((Choose) Game.getStage()).scrollY);
		frames(1);
	}

	/** From the menu to level l of pack p, through the pack and level lists. */
	protected void openLevel(int p, int l) {
		start();
		toLevel(p, l);
	}

	protected void toLevel(int p, int l) {
		// Pack 0 needs no unlock; the max level opens row l of the level list.
		if (p > 0)
			ManagerProgress.unlockPack(p);
		if (l > 0)
			ManagerProgress.setMaxLevel(p, l);
		App.currentPack = p;
		press(160, 143);
		tapRow(p);
		tapRow(l);
		frames(1);
		// Stage 2 is where a level is played.
		if (Game.getStage() != StageManager.getStage(2))
			throw new AssertionError("level not opened");
	}

	/**
	 * Drags each shuffled dot to its solved place, first those whose place is free, then waits
	 * for the Good job panel.
	 */
	protected void solve() {
		List<ClassSolution> todo = new ArrayList<ClassSolution>(StagePlay.solution);
		// Stops as soon as the Good job timer runs, even with dots left.
		while (!todo.isEmpty() && StagePlay.timerGoodJob < 0) {
			ClassSolution next = todo.get(0);
			// Takes the last free place in the list, or the first entry if none is free.
			for (ClassSolution s : todo)
				if (isFree(s))
					next = s;
			ObjectDot d = StagePlay.gaDots.get(next.index);
			drag((int) d.x, (int) d.y, next.x, next.y);
			todo.remove(next);
		}
		// The panel shows within 2 frames of the last drag and is gone within 60.
		waitFor(() -> StagePlay.timerGoodJob > 0, 2);
		waitFor(() -> StagePlay.timerGoodJob == -1, 60);
	}

	private boolean isFree(ClassSolution s) {
		for (ObjectDot d : StagePlay.gaDots)
			if (d.index != s.index && Math.abs(d.x - s.x) < 50 && Math.abs(d.y - s.y) < 50)
				return false;
		return true;
	}

	protected void back() {
		// A back press is a down and an up.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** The banner (1) or the square (2) that App shows over the game. */
	protected boolean adShown(int which) {
		return appChild(which).getVisibility() == View.VISIBLE;
	}

	/** Saves what the screen shows, the game's view and the banner or square over it. */
	protected Bitmap saveFrame(String name) throws Exception {
		View root = app.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// Relative to the working directory.
		File f = new File("target/frames", name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return b;
	}
}
