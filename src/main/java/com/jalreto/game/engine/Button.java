/*
 * A per-frame touch state machine in onAction, drawn by onRender. A press starts only with a down
 * inside the box. While it lasts, moves update pressed as the finger leaves or re-enters, and the
 * up ends it, setting onClick if the finger is still inside and playing the sound. onRender picks
 * a background from the state and lays the label over it, shifted by the bevel while pressed.
 */
package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * A button with a background for each state, an optional icon and a label. A click is a down
 * and an up inside it; onClick is true for the frame of the up, whether enabled or not.
 */
public class Button extends GameObject {
	/**
	 * switched picks the bmpSelected background, while selected only adds the focus frame.
	 */
	public boolean onClick, pressed, switched, selected, ninePatch = true;
	public Bitmap bmpNormal, bmpPressed, bmpSelected, bmpDisabled, bmpIcon;
	public Label _label = new Label();
	public int _iconOfsX, _iconOfsY;
	/**
	 * How far the label shifts while pressed, 2 base units each way by default.
	 */
	private int bevelX = Game.scalei(2), bevelY = Game.scalei(2);
	private Sound sound;
	/**
	 * True from a down that hit the button until the matching up, even while the finger is off it.
	 */
	private boolean down;

	public Button() {
		show();
	}

	public Button(int x, int y, int w, int h, boolean ninePatch, String text, Sound sound,
			Bitmap normal, Bitmap pressed, Bitmap selected) {
		this(x, y, w, h, ninePatch, text, sound, normal, pressed, selected, null);
	}

	public Button(int x, int y, int w, int h, boolean ninePatch, String text, Sound sound,
			Bitmap normal, Bitmap pressed, Bitmap selected, Bitmap disabled) {
		show();
		moveTo(x, y);
		this.w = w;
		this.h = h;
		this.ninePatch = ninePatch;
		this.sound = sound;
		setText(text);
		setBackgrounds(normal, pressed, selected, disabled);
	}

	public void setBackgrounds(Bitmap normal, Bitmap pressed, Bitmap selected, Bitmap disabled) {
		bmpNormal = normal;
		bmpPressed = pressed;
		bmpSelected = selected;
		bmpDisabled = disabled;
	}

	public void setNinePatch(boolean n) {
		ninePatch = n;
	}

	public void setBevelX(int b) {
		bevelX = b;
	}

	public void setBevelY(int b) {
		bevelY = b;
	}

	public void setText(int resId) {
		_label.setText(resId);
	}

	public void setText(String t) {
		_label.setText(t);
	}

	public void setTextColor(int c) {
		_label.setColor(c);
	}

	public void setTextSize(int s) {
		_label.setSize(s);
	}

	public Painter getPainter() {
		return _label.getPainter();
	}

	public void setSound(Sound s) {
		sound = s;
	}

	/** Lays the label out on the button, pushed by the bevel while pressed. */
	public void update() {
		_label.moveTo((int) x + (pressed ? bevelX : 0), (int) y + (pressed ? bevelY : 0));
		_label.setW(w);
		_label.setH(h);
	}

	@Override
	public void onAction() {
		// Cleared every frame, so a click is seen for exactly one frame.
		onClick = false;
		if (TouchScreen.eventDown && isTouch()) {
			down = true;
			pressed = true;
		} else if (TouchScreen.eventMoving && down) {
			// Sliding off clears pressed without ending the press, so sliding back on presses
			// again.
			pressed = isTouch();
		} else if (TouchScreen.eventUp && down) {
			// An up outside the box cancels the click and plays no sound.
			onClick = isTouch();
			down = false;
			pressed = false;
			if (onClick && sound != null)
				sound.play();
		}
	}

	@Override
	public void onRender() {
		if (!visible)
			return;
		update();
		// Checked in the order disabled, pressed, switched; a null pick falls back to bmpNormal,
		// so a disabled button with no bmpDisabled draws its normal background.
		Bitmap b = !enabled ? bmpDisabled : pressed ? bmpPressed : switched ? bmpSelected : null;
		if (b == null)
			b = bmpNormal;
		if (b != null) {
			// A nine-patch stretches to w x h; otherwise the bitmap keeps its own size and is
			// centred on the box.
			if (ninePatch)
				Game.drawBitmap9(b, (int) x, (int) y, w, h, null);
			else
				Game.drawBitmap(b, (int) x + w / 2, (int) y + h / 2, 0, 1, null);
		}
		if (selected)
			onDrawFocus();
		if (bmpIcon != null)
			Game.drawBitmap(bmpIcon, (int) x + _iconOfsX, (int) y + _iconOfsY);
		_label.onRender();
	}

	/** A light frame around the button. */
	public void onDrawFocus() {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(Game.scalei(2));
		p.setColor(0xFFFFFF80);
		Game.drawRect((int) x, (int) y, w, h, p);
	}
}
