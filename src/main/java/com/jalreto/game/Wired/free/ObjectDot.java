/*
 * A puzzle node that can be dragged: a touch-down on it starts a drag, the node follows the
 * finger, and a touch-up ends the drag. Rocks never move, a bomb explodes when it is touched, and
 * dots with no connections neither act nor draw.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.TouchScreen;

/**
 * Handling dots
 */
public final class ObjectDot extends GameObject
{
	/**
	 * Index in array
	 */
	public int index;
	public int initx;
	public int inity;
	public int backx;
	public int backy;
	/**
	 * Dot is currently being dragged
	 */
	boolean isActive;
	/**
	 * Number of dot connected to this one
	 */
	public int nbconnex = 0;
	public boolean isSolution;
	/**
	 * This dot is a rock and can't be moved
	 */
	public boolean rock;
	public boolean isLinked = false;
	/**
	 * Dot is a bomb
	 */
	public boolean bomb;
	public boolean win;
	/**
	 * Animation phase for the pulsing render
	 */
	private float factor;

	public ObjectDot()
	{
		w = Game.scalei(48);
		h = Game.scalei(48);
		setVisible(true);
		setEnabled(true);
		factor = 0;
		rock = false;
		isSolution = false;
	}

	@Override
	public void onAction()
	{
		if (nbconnex != 0 && enabled && !rock)
		{
			if (TouchScreen.eventDown && isTouch())
			{
				// Dragging starts only when StagePlay.checkActive() returns false and
				// StagePlay.timerGoodJob is negative.
				if (!StagePlay.checkActive() && StagePlay.timerGoodJob < 0)
				{
					isActive = true;
					if (bomb)
					{
						bomb();
					}
				}
			}
			if (TouchScreen.eventUp)
			{
				// Any release ends the drag, wherever the finger is.
				isActive = false;
			}
			if (isActive)
			{
				// x and y are the centre of the dot, as onRender draws from x - w/2.
				x = TouchScreen.x;
				y = TouchScreen.y;
			}
			// Drives the sine pulse: a bomb's scale swings by ±0.05 and a normal dot's by ±0.1.
			if (bomb || StagePlay.timerGoodJob > 0) factor += 0.1f;
		}
	}

	private void bomb()
	{
		// Disabled and hidden, so the bomb stops reacting and drawing before StagePlay cleans up.
		setEnabled(false);
		setVisible(false);
		App.sndBoom.play();
		StagePlay.bomb.show((int) x, (int) y);
		StagePlay.cleanBomb();
		factor = 0;
	}

	@Override
	public void onRender()
	{
		if (visible)
		{
			if (nbconnex != 0)
			{
				if (bomb)
				{
					Game.drawBitmap(Game.getBitmap(110), (int) x, (int) y, 0, 1 + (float) (Math.sin(factor) / 20f), null);
				}
				else
				{
					if (rock)
					{
						Game.drawBitmap(Game.getBitmap(112), x - w / 2, y - h / 2);
					}
					else
					{
						if (StagePlay.timerGoodJob > 0) Game.drawBitmap(Game.getBitmap(111), (int) x, (int) y, 0, 1 + (float) (Math.sin(factor) / 10f), null);
						else Game.drawBitmap(Game.getBitmap(111), x - w / 2, y - h / 2);
					}
				}
				if (isActive) Game.drawBitmap(Game.getBitmap(109), x - Game.scalei(22), y - Game.scalei(22));
			}
		}
	}

	@Override
	public boolean isTouch()
	{
		return TouchScreen.isInRect((int) getX() - (w / 2), (int) getY() - (h / 2), w, h);
	}

	@Override
	public boolean equals(Object dot)
	{
		// Two dots count as equal when their x and y match, whatever their other fields hold.
		return (((ObjectDot) dot).x == this.x && ((ObjectDot) dot).y == this.y);
	}

	public boolean near(ObjectDot dot)
	{
		// Checks a square, not a circle: both offsets must be strictly under 50 scaled units, so
		// offsets of 49 and 49 count as near.
		return (dot.x > this.x - Game.scalei(50)) && (dot.x < this.x + Game.scalei(50)) && (dot.y > this.y - Game.scalei(50)) && (dot.y < this.y + Game.scalei(50));
	}
}
