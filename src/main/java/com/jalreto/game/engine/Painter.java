/*
 * Wraps one Paint that draw reconfigures on each call, leaving it in the fill style and colour
 * with no shader. The stroke pass runs only for a positive width and is drawn under the fill, so
 * the outline shows only outside the letters.
 */
package com.jalreto.game.engine;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Outlined text: a stroke pass, then the fill in a plain colour or a vertical gradient.
 */
public class Painter {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int strokeColor = 0xFF000000;
	private float strokeWidth;
	private int fontColor = 0xFFFFFFFF;
	private boolean useGradient;
	private int gradient1, gradient2;

	public Painter() {
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(Game.scalei(16));
	}

	public void setStrokeColor(int c) {
		strokeColor = c;
	}

	public void setStrokeWidth(float w) {
		strokeWidth = w;
	}

	public void setFontColor(int c) {
		fontColor = c;
	}

	public void setFontSize(float s) {
		paint.setTextSize(s);
	}

	public void setFontAlign(Paint.Align a) {
		paint.setTextAlign(a);
	}

	public void setUseGradient(boolean g) {
		useGradient = g;
	}

	public void setGradient1(int c) {
		gradient1 = c;
	}

	public void setGradient2(int c) {
		gradient2 = c;
	}

	Paint getPaint() {
		return paint;
	}

	public void draw(String text, int x, int y) {
		if (strokeWidth > 0) {
			paint.setShader(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(strokeColor);
			Game.drawText(text, x, y, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fontColor);
		if (useGradient)
			paint.setShader(new LinearGradient(0, y - paint.getTextSize(), 0, y, gradient1, gradient2, Shader.TileMode.CLAMP));
		Game.drawText(text, x, y, paint);
		paint.setShader(null);
	}
}
