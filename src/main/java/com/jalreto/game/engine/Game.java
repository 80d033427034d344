/*
 * Runs the game loop on the main thread. frame reposts itself every 40 ms, and each run takes one
 * queued touch, copies it into TouchScreen's flags, runs the current stage's action and render
 * into an off-screen buffer, then invalidates the view, which stretches that buffer over itself.
 * Touches reach the queue from the view's onTouchEvent already mapped to buffer pixels, so each
 * frame handles at most one event. Sizes are written in base units and turned into pixels by
 * scalei, whose factor init derives from the screen width. So init must run before any drawing,
 * bitmap loading or Painter construction.
 */
package com.jalreto.game.engine;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jalreto.game.Wired.free.R;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The engine's core: one frame buffer drawn in a 320 x 480 portrait base scaled to the screen,
 * the current stage, and a frame loop on the main looper that feeds it touches, runs its action
 * and shows its render.
 */
public final class Game {
	/**
	 * Canvas over the buffer; every draw helper paints into it, never straight to the screen.
	 */
	public static Canvas mCanvas;
	/**
	 * Buffer size in pixels and its centre point (CW, CH).
	 */
	public static int mBufferWidth, mBufferHeight, mBufferCW, mBufferCH;

	private static final int BASE_WIDTH = 320;
	/**
	 * About 25 frames a second.
	 */
	private static final long FRAME_MS = 40;
	private static Activity context;
	private static Bitmap buffer;
	private static float scale;
	private static GameStage stage;
	private static View view;
	/**
	 * Decoded and scaled bitmaps by id, filled on first use by getBitmap.
	 */
	private static final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	private static final ArrayDeque<int[]> touches = new ArrayDeque<int[]>();
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Runnable frame = new Runnable() {
		@Override
		public void run() {
			// Rescheduled before the frame runs, so the 40 ms spacing counts from the start of
			// each frame.
			handler.postDelayed(this, FRAME_MS);
			onFrame();
		}
	};

	/**
	 * Binds the engine to the activity and sizes the buffer from the screen width; returns the
	 * view that shows the buffer and takes the touches.
	 */
	public static View init(Activity activity) {
		context = activity;
		bitmaps.clear();
		touches.clear();
		stage = null;
		// The buffer is as wide as the screen and keeps the 2:3 base ratio; a 720-pixel-wide
		// screen gives scale 2.25 and a 720 x 1080 buffer.
		mBufferWidth = activity.getResources().getDisplayMetrics().widthPixels;
		scale = mBufferWidth / (float) BASE_WIDTH;
		mBufferHeight = scalei(480);
		mBufferCW = mBufferWidth / 2;
		mBufferCH = mBufferHeight / 2;
		buffer = Bitmap.createBitmap(mBufferWidth, mBufferHeight, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(buffer);
		view = new View(activity) {
			@Override
			protected void onDraw(Canvas canvas) {
				// The buffer is stretched to the view's real size, which need not match the
				// buffer's height.
				canvas.drawBitmap(buffer, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				// View coordinates map back into buffer pixels, so on a 1280-high view over a
				// 1080-high buffer a touch at y 640 becomes 540.
				queueTouch(e.getActionMasked(), (int) (e.getX() * mBufferWidth / getWidth()),
						(int) (e.getY() * mBufferHeight / getHeight()));
				return true;
			}
		};
		return view;
	}

	/** Starts the frame loop (the activity's resume). */
	public static void start() {
		// Removing first stops a double start from running two loops.
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	/** Stops the frame loop (the activity's pause). */
	public static void stop() {
		handler.removeCallbacks(frame);
	}

	private static void queueTouch(int action, int x, int y) {
		int[] last = touches.peekLast();
		// Moves waiting behind another move are merged, so a fast drag does not lag frames behind.
		if (action == MotionEvent.ACTION_MOVE && last != null && last[0] == action) {
			last[1] = x;
			last[2] = y;
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
				|| action == MotionEvent.ACTION_UP) {
			// Other actions, such as cancel or extra pointers, are dropped.
			touches.add(new int[] { action, x, y });
		}
	}

	private static void onFrame() {
		// One event per frame; with none, TouchScreen keeps its last x and y but all three flags
		// stay false.
		int[] t = touches.poll();
		if (t != null) {
			TouchScreen.x = t[1];
			TouchScreen.y = t[2];
			TouchScreen.eventDown = t[0] == MotionEvent.ACTION_DOWN;
			TouchScreen.eventMoving = t[0] == MotionEvent.ACTION_MOVE;
			TouchScreen.eventUp = t[0] == MotionEvent.ACTION_UP;
		}
		if (stage != null) {
			stage.onAction();
			stage.onRender();
		}
		view.invalidate();
		// Cleared after the stage has run, so each event is seen in exactly one frame.
		TouchScreen.eventDown = false;
		TouchScreen.eventMoving = false;
		TouchScreen.eventUp = false;
	}

	/** The back key goes to the current stage. */
	public static void onBackButton() {
		if (stage != null)
			stage.onBackButton();
	}

	public static Activity getContext() {
		return context;
	}

	public static Application getApplication() {
		return context.getApplication();
	}

	public static GameStage getStage() {
		return stage;
	}

	public static void setStage(int id) {
		// The old stage's onLeave runs before the new stage is looked up and entered.
		if (stage != null)
			stage.onLeave();
		stage = StageManager.getStage(id);
		stage.onEnter();
	}

	/**
	 * Queued behind the current frame on the same looper, which is what GameStage.call relies on.
	 */
	static void post(Runnable r) {
		handler.post(r);
	}

	public static String getResString(int id) {
		return context.getString(id);
	}

	static SharedPreferences getPrefs() {
		// All engine preferences share the private file "game".
		return context.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static boolean getPrefBoolean(String key, boolean def) {
		return getPrefs().getBoolean(key, def);
	}

	public static void setMusicEnable(boolean on) {
		getPrefs().edit().putBoolean("music", on).apply();
	}

	public static boolean getMusicEnable() {
		return getPrefBoolean("music", true);
	}

	public static void setSoundEnable(boolean on) {
		getPrefs().edit().putBoolean("sound", on).apply();
	}

	public static boolean getSoundEnable() {
		return getPrefBoolean("sound", true);
	}

	public static void showMarket(String pkg) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.market_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showFacebookPage() {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResString(R.string.facebook_page))));
	}

	public static int getBufferWidth() {
		return mBufferWidth;
	}

	public static int getBufferHeight() {
		return mBufferHeight;
	}

	public static int scalei(int v) {
		// Base units to pixels, rounded; at scale 2.25, scalei(30) is 67.5, rounded to 68.
		return Math.round(v * scale);
	}

	public static float scalef(float v) {
		return v * scale;
	}

	/**
	 * A resource id (R.drawable) or a GamePak entry number, decoded once and scaled from base
	 * units to the buffer.
	 */
	public static Bitmap getBitmap(int id) {
		Bitmap b = bitmaps.get(id);
		if (b == null) {
			// Android resource ids carry a non-zero package byte on top, while pak entries are
			// small numbers, so the top byte picks the source.
			if (id >>> 24 == 0) {
				try {
					b = BitmapFactory.decodeStream(GamePak.getStreamEx(id));
				} catch (IOException e) {
					throw new IllegalStateException("pak entry " + id, e);
				}
			} else {
				BitmapFactory.Options o = new BitmapFactory.Options();
				// inScaled false turns off density scaling, so the image is scaled only once,
				// below, by the game's own factor.
				o.inScaled = false;
				b = BitmapFactory.decodeResource(context.getResources(), id, o);
			}
			// Scaled from base size: a 40 x 40 image at scale 2.25 becomes 90 x 90.
			if (scale != 1)
				b = Bitmap.createScaledBitmap(b, scalei(b.getWidth()), scalei(b.getHeight()), true);
			bitmaps.put(id, b);
		}
		return b;
	}

	public static void drawBitmap(Bitmap b, float x, float y) {
		mCanvas.drawBitmap(b, x, y, null);
	}

	public static void drawBitmap(Bitmap b, int x, int y, Paint p) {
		mCanvas.drawBitmap(b, x, y, p);
	}

	public static void drawBitmap(Bitmap b, int x, int y, int w, int h) {
		mCanvas.drawBitmap(b, null, new Rect(x, y, x + w, y + h), null);
	}

	/** Centred on (cx, cy), turned by angle degrees and scaled. */
	public static void drawBitmap(Bitmap b, int cx, int cy, float angle, float s, Paint p) {
		mCanvas.save();
		mCanvas.translate(cx, cy);
		mCanvas.rotate(angle);
		mCanvas.scale(s, s);
		mCanvas.drawBitmap(b, -b.getWidth() / 2f, -b.getHeight() / 2f, p);
		mCanvas.restore();
	}

	public static void drawBitmapAlpha(Bitmap b, int x, int y, int alpha) {
		mCanvas.drawBitmap(b, x, y, alphaPaint(alpha));
	}

	public static void drawBitmapAlpha(Bitmap b, int cx, int cy, float angle, float s, int alpha) {
		drawBitmap(b, cx, cy, angle, s, alphaPaint(alpha));
	}

	private static Paint alphaPaint(int alpha) {
		Paint p = new Paint();
		// Clamped to 0..255, so 300 draws opaque and -5 invisible.
		p.setAlpha(Math.max(0, Math.min(255, alpha)));
		return p;
	}

	/** Stretches the centre third of the image and keeps its corners, like a nine-patch. */
	public static void drawBitmap9(Bitmap b, int x, int y, int w, int h, Paint p) {
		int bw = b.getWidth(), bh = b.getHeight();
		// The source is cut at its thirds; the destination keeps the edge bands at their source
		// size and gives the rest to the middle, so a 30 x 30 image drawn at 100 x 40 keeps
		// 10-pixel corners and stretches the centre to 80 x 20.
		int[] sx = { 0, bw / 3, bw - bw / 3, bw };
		int[] sy = { 0, bh / 3, bh - bh / 3, bh };
		int[] dx = { x, x + bw / 3, x + w - bw / 3, x + w };
		int[] dy = { y, y + bh / 3, y + h - bh / 3, y + h };
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				mCanvas.drawBitmap(b, new Rect(sx[i], sy[j], sx[i + 1], sy[j + 1]),
						new Rect(dx[i], dy[j], dx[i + 1], dy[j + 1]), p);
	}

	/** The image stretched along the segment and turned with it, its height across it. */
	public static void drawBitmapLine(Bitmap b, int x1, int y1, int x2, int y2, Paint p) {
		float len = (float) Math.hypot(x2 - x1, y2 - y1);
		Matrix m = new Matrix();
		// The order matters: stretch the width to the segment length, centre the height on the
		// line, rotate to the segment's angle, then move to the start; from (0,0) to (30,40) the
		// length is 50 and the angle about 53.13 degrees.
		m.setScale(len / b.getWidth(), 1);
		m.postTranslate(0, -b.getHeight() / 2f);
		m.postRotate((float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		m.postTranslate(x1, y1);
		mCanvas.drawBitmap(b, m, p);
	}

	public static void drawText(String s, int x, int y, Paint p) {
		mCanvas.drawText(s, x, y, p);
	}

	public static void drawRect(int x, int y, int w, int h, Paint p) {
		mCanvas.drawRect(x, y, x + w, y + h, p);
	}

	public static void drawColor(int color) {
		mCanvas.drawColor(color);
	}
}
