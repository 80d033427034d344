/*
 * Shows a short text banner that slides in from above the screen and hides itself later. show
 * resets the animation and turns the object on; each onAction call then moves the label from -100
 * scaled units toward Game.mBufferCH minus 30.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;

public class MessageText extends GameObject
{
	public float factor;
	public int step;
	public Label text = new Label();

	public MessageText()
	{
		text.setSize(Game.scalei(32));
		text.setHorizontalAlign((byte) 0);
		text.setX(Game.mBufferCW);
		text.getPainter().setStrokeWidth(Game.scalei(2));
		text.getPainter().setStrokeColor(0xFF0E4A77);
		text.getPainter().setUseGradient(true);
		text.getPainter().setGradient1(0xFFFFFFFF);
		text.getPainter().setGradient2(0xFF53FDFF);
	}

	@Override
	public void onAction()
	{
		if (enabled)
		{
			// factor grows by 0.03 per call, so from 0 it passes 3 after about 100 calls and the
			// banner hides itself.
			if (factor < 3)
			{
				factor += 0.03f;
				text.setY(MathUtils.lerpOvershoot(Game.scalei(-100), Game.mBufferCH - Game.scalei(30), factor));
			}
			else
			{
				setVisible(false);
				setEnabled(false);
			}
		}
	}

	@Override
	public void onRender()
	{
		if (visible)
		{
			text.onRender();
		}
	}

	public void show(String _t)
	{
		factor = 0f;
		setEnabled(true);
		setVisible(true);
		text.setText(_t);
	}
}
