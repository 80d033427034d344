/*
 * Draws a wire between two ObjectDot instances as a bitmap stretched from one dot to the other. A
 * plain wire carries a spark that travels from dotStart to dotEnd and starts again. A tangled wire
 * cycles through three overlay frames. Both dots must be set before rendering.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.TouchScreen;

public final class ObjectConnexion extends GameObject
{
	public ObjectDot dotStart, dotEnd;
	public boolean isTangled, toRemove;
	private float factorLightning, factorTangled;
	private int step;

	public ObjectConnexion()
	{
		w = Game.scalei(60);
		h = Game.scalei(60);
		setVisible(true);
		setEnabled(true);
		factorLightning = 0;
		factorTangled = 0;
	}

	@Override
	public void onAction()
	{
		if (enabled)
		{
			if (!isTangled)
			{
				// At 0.01 per call the spark takes about 100 calls to cross the wire.
				factorLightning += 0.01f;
				if (factorLightning > 1)
				{
					factorLightning = 0;
				}
			}
			else
			{
				factorTangled += 0.5f;
				// From 0, successive calls give 0.5, 1.0, 1.5, 2.0, 2.5, 3.0; the value 3.0 resets
				// to 0. Each frame is therefore shown for two calls in a six-call cycle.
				if (factorTangled < 1) step = 0;
				else if (factorTangled < 2) step = 1;
				else if (factorTangled < 3) step = 2;
				else if (factorTangled >= 3)
				{
					factorTangled = 0;
					step = 0;
				}
			}

		}
	}

	@Override
	public void onRender()
	{
		if (visible)
		{
			Game.drawBitmapLine(Game.getBitmap(isTangled ? 141 : 140), (int) dotStart.x, (int) dotStart.y, (int) dotEnd.x, (int) dotEnd.y, null);
			if (!isTangled)
			{
				float dx = (dotEnd.x - dotStart.x);
				float dy = (dotEnd.y - dotStart.y);
				// Spark position is start + factor*(end-start), shifted 12 scaled units to centre
				// its bitmap.
				Game.drawBitmap(Game.getBitmap(114), (int) (dotStart.x + (factorLightning * dx)) - Game.scalei(12), (int) (dotStart.y + (factorLightning * dy)) - Game.scalei(12), null);
			}
			else
			{
				Bitmap b = Game.getBitmap(137);
				switch (step)
				{
					case 0:
						b = Game.getBitmap(137);
						break;
					case 1:
						b = Game.getBitmap(138);
						break;
					case 2:
						b = Game.getBitmap(139);
						break;
				}
				Game.drawBitmapLine(b, (int) dotStart.x, (int) dotStart.y, (int) dotEnd.x, (int) dotEnd.y, null);
			}
		}
	}

	@Override
	public boolean isTouch()
	{
		// The touch box is centred on this object's own x and y, not on either dot.
		return TouchScreen.isInRect((int) getX() - (w / 2), (int) getY() - (h / 2), w, h);
	}
}
