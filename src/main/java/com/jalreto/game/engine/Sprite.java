/*
 * Draws a bitmap fetched from Game by id at the object's x and y, truncated to ints, using a Paint
 * that carries only the alpha set on it.
 */
package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * An image at the object's top-left corner, drawn with its alpha.
 */
public class Sprite extends GameObject {
	private Bitmap bitmap;
	private final Paint paint = new Paint();

	/**
	 * The sprite is shown from construction, but onRender draws nothing until setBitmap gives it a
	 * bitmap.
	 */
	public Sprite() {
		show();
	}

	public void setBitmap(int id) {
		bitmap = Game.getBitmap(id);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setAlpha(int a) {
		paint.setAlpha(a);
	}

	@Override
	public void onRender() {
		if (visible && bitmap != null)
			Game.drawBitmap(bitmap, (int) x, (int) y, paint);
	}
}
