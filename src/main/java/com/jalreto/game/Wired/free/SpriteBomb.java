/*
 * Animates a one-shot bomb effect as a 154-unit square sprite drawn centred on its position. It
 * starts disabled and hidden. Each onAction tick while enabled advances factor and shows the
 * matching frame from anims, and on the tick after the last frame the sprite disables and hides
 * itself. show(x, y) restarts the sequence at a new spot.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class SpriteBomb extends Sprite {

	/**
	 * Frame ids, in playback order, that onAction indexes by the integer part of factor.
	 */
	private static int[] anims = new int[] { 
			160, 
			161, 
			162, 
			163,
			164,
			165,
			166,
			167,
			168,
			169,
			170,
			171,
			172,
			173,
			174,
			175,	
	};

	/**
	 * Frame counter: 0 after a reset or show(x, y), then raised by one per enabled tick up to 16.
	 */
	public float factor;

	public SpriteBomb() {
		super();
		enabled = false;
		visible = false;
		factor = 0;
		setBitmap(160);
		w = Game.scalei(154);
		h = Game.scalei(154);
	}

	@Override
	public void onReset() {
		show();
		factor = 0;
		setBitmap(160);
		setAlpha(255);
	}

	@Override
	public void onAction() {
		if (enabled) {
			// Incremented before the switch, so the first tick after a restart shows anims[1];
			// anims[0] is the bitmap already set by the constructor or onReset.
			factor += 1f;
			int i = (int) factor;
			switch (i) {
			case 0:
				setBitmap(anims[0]);
				break;
			case 1:
				setBitmap(anims[1]);
				break;
			case 2:
				setBitmap(anims[2]);
				break;
			case 3:
				setBitmap(anims[3]);
				break;
			case 4:
				setBitmap(anims[4]);
				break;
			case 5:
				setBitmap(anims[5]);
				break;
			case 6:
				setBitmap(anims[6]);
				break;
			case 7:
				setBitmap(anims[7]);
				break;
			case 8:
				setBitmap(anims[8]);
				break;
			case 9:
				setBitmap(anims[9]);
				break;
			case 10:
				setBitmap(anims[10]);
				break;
			case 11:
				setBitmap(anims[11]);
				break;
			case 12:
				setBitmap(anims[12]);
				break;
			case 13:
				setBitmap(anims[13]);
				break;
			case 14:
				setBitmap(anims[14]);
				break;
			case 15:
				setBitmap(anims[15]);
				break;
			case 16:
				// Clearing enabled stops further increments, so factor stays at 16 until the next
				// restart.
				enabled = false;
				visible = false;
				break;
			}

		}
	}

	public void show(int _x, int _y) {
		factor = 0;
		x = _x;
		y = _y;
		show();
	}
	
	@Override
	public void onRender() {
		if (visible) {
			// Subtracting half of w and h centres the frame on (x, y).
			Game.drawBitmap(getBitmap(), (int)x - w / 2, (int)y - h / 2, w, h);
		}
	}	
}
