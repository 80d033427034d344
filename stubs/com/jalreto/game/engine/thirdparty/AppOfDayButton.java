// Stand-in for the "app of the day" ad button from an outside ad library, which can't be had
// here: it does nothing when touched and draws a plain magenta box marked "Ad" where the ad would be.
package com.jalreto.game.engine.thirdparty;

import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class AppOfDayButton extends GameObject {

	private Paint paintBox = new Paint();
	private Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AppOfDayButton(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		paintBox.setColor(0xffff00ff);
		paintText.setColor(0xffffffff);
		paintText.setTextSize(Game.scalei(12));
		paintText.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void onAction() {
	}

	@Override
	public void onRender() {
		Game.drawRect((int) x, (int) y, w, h, paintBox);
		Game.drawText("Ad", (int) x + w / 2, (int) y + h / 2 + Game.scalei(4), paintText);
	}
}
