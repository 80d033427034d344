/*
 * Draws a floating "+n" label. show places it and starts it fully transparent. Each onAction then
 * raises alpha by 0.04 of 255 and moves it up 2 pixels, until factor passes 1 after about 25
 * frames and the label hides itself.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public class UIBalloonText extends GameObject {
	private Paint paint = Label.getDefaultPaint();
	private float factor;
	
	private String value;

	public UIBalloonText() {
		paint.setTextSize(Game.scalei(30));
		paint.setColor(Color.WHITE);
		this.enabled = false;
		this.visible = false;
	}

	@Override
	public void onAction() {
		if (this.enabled) {
			this.factor += 0.04f;
			paint.setAlpha((int) (255 * this.factor));
			y=y-2;
			if (this.factor > 1) {
				this.enabled = false;
				this.visible = false;
			}
		}
	}

	@Override
	public void onRender() {
		if (this.visible) {
			Game.drawText(this.value, (int) this.x, (int) this.y, paint);
		}
	}

	public void show(int _x, int _y, int _value) {
		// A call made while a balloon is still running is ignored, so a second purchase during the
		// animation shows no new value or position.
		if (!this.enabled) {
			this.enabled = true;
			this.visible = true;
			x = _x;
			y = _y;
			this.factor = 0.0f;
			this.value="+"+String.valueOf(_value);
			paint.setAlpha(0);
		}
	}
}
