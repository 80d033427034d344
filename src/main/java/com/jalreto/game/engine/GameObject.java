package com.jalreto.game.engine;

import android.graphics.Bitmap;

/**
 * Something on screen with a box (x, y top-left, w, h) that acts and renders each frame while
 * enabled and visible; it starts hidden until show().
 */
public class GameObject {
	public float x, y;
	public int w, h;
	/**
	 * Both start false, so an object stays hidden and inactive until it calls show().
	 */
	public boolean enabled, visible;

	public void onAction() {
	}

	public void onRender() {
	}

	public void onReset() {
	}

	public boolean isTouch() {
		// The hit test uses the box truncated to ints and ignores visible and enabled.
		return TouchScreen.isInRect((int) x, (int) y, w, h);
	}

	public void show() {
		enabled = true;
		visible = true;
	}

	public void hide() {
		enabled = false;
		visible = false;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public void setEnabled(boolean e) {
		enabled = e;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setW(int w) {
		this.w = w;
	}

	public void setH(int h) {
		this.h = h;
	}

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Bitmap getBitmap(int id) {
		return Game.getBitmap(id);
	}
}
