/*
 * A button that pulses when clicked. A click plays the click sound, clears App.isReadyForNext and
 * starts factor advancing 0.7 per onAction. Once factor passes 16 the pulse ends, ready is set and
 * the readiness flag is restored.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;

public class UIButton extends Button {
	private float factor;
	private boolean move;
	public boolean ready;

	public UIButton() {
		this.setBevelX(0);
		this.setBevelY(0);
		factor=0.0f;
		move=false;
		ready=false;
	}

	@Override
	public void onRender() {
		if (visible) 
		{
			update();
			if (!enabled)
			{
				if (bmpDisabled != null)
					drawBackGround(bmpDisabled);
			}
			else if (pressed)
			{
				if (bmpPressed != null)
					drawBackGround(bmpPressed);
			}
			else if (switched)
			{
				if (bmpSelected != null)
					drawBackGround(bmpSelected);
			}
			else
			{
				if (bmpNormal != null)
					drawBackGround(bmpNormal);
			}
			if (selected)
				onDrawFocus();
			if (bmpIcon != null)
				Game.drawBitmap(bmpIcon, (int)x + _iconOfsX, (int)y + _iconOfsY);
			if (_label.getText() != null)
				_label.onRender();
		}
	}
	
	private void drawBackGround(Bitmap b)
	{
		if (ninePatch)
			Game.drawBitmap9(b, (int)x, (int)y, w, h, null);
		else
			Game.drawBitmap(b, (int)x + w/2, (int)y + h/2, 0, 1+(float)Math.sin(factor)/28, null);
	}

	@Override
	public void onAction() {
		super.onAction();
		if (onClick)
		{
			App.isReadyForNext = false;
			// The sound plays only on the click that starts a pulse; clicks during the pulse just
			// keep move true.
			if (!move){
				App.sndClick.play();
			}
			move=true;
		}
		if (move){
			factor+=0.7f;
		}
		// Reaching this takes 23 steps of 0.7 (23 × 0.7 = 16.1).
		if (factor>16.0f){
			factor=0.0f;
			move=false;
			App.isReadyForNext = true;
			this.ready=true;
		}
	}
}
