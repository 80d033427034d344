/*
 * Counts down from a number of seconds by storing an absolute end time on the elapsedRealtime
 * clock and, on each onAction call, recomputing the time left from it. pause records when it
 * stopped, and resume moves the end time later by the length of the pause. freeze restarts the
 * count with a new duration and switches the background image. Rendering draws the time as text, a
 * green bar sized to the fraction left, and three lights that go out one by one.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Paint;
import android.os.SystemClock;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.Painter;

/**
 * Countdown timer. timeLeft holds the milliseconds left and timeEnd the moment it reaches zero.
 */
public class ObjectChrono extends GameObject
{
	private long timeLeft;
	private int start;
	private Painter painter;
	private boolean started;
	private long timeEnd, tpause;
	private Paint paintGreen;
	public boolean freeze;

	public ObjectChrono()
	{
		painter = new Painter();
		painter.setStrokeColor(0xFF4D5D48);
		painter.setStrokeWidth(3f);
		painter.setFontColor(0xFFDBFFE2);
		painter.setFontSize(Game.scalei(24));
		painter.setFontAlign(Paint.Align.CENTER);
		started = false;
		timeEnd = 0;

		paintGreen = Label.getDefaultPaint();
		paintGreen.setColor(0xFF82FF71);
		freeze = false;
	}

	public void start(int _start)
	{
		start = _start;
		started = true;
		tpause = 0;
		// start is in seconds; timeEnd is in milliseconds on the elapsedRealtime clock.
		timeEnd = SystemClock.elapsedRealtime() + (start * 1000);
		setEnabled(true);
		setVisible(true);
		freeze = false;
	}

	public String getTime()
	{
		// 75,400 ms shows as "1:15" and 65,000 ms as "1:05"; zero or less shows "--:--".
		return timeLeft > 0 ? (String.valueOf(timeLeft / 1000 / 60) + ":" + (timeLeft / 1000 % 60 < 10 ? "0" : "") + String.valueOf(timeLeft / 1000 % 60)) : "--:--";
	}

	public long getSeconds()
	{
		return (timeLeft / 1000);
	}

	public int getStep()
	{
		// Percent of the start duration left: with start 60 and 30,000 ms left, p is 50, giving
		// step 1.
		int p = (int) ((float) timeLeft / 1000 / start * 100);
		return p > 66 ? 0 : p > 33 ? 1 : p > 0 ? 2 : 3;
	}

	public void pause()
	{
		// Before the first start, pause and resume do nothing.
		if (started)
		{
			tpause = SystemClock.elapsedRealtime();
			setEnabled(false);
		}
	}

	public void freeze(int _start)
	{
		start = _start;
		tpause = 0;
		timeEnd = SystemClock.elapsedRealtime() + (start * 1000);
		// Sets timeLeft at once so the display shows the new duration before the next onAction
		// call.
		timeLeft = (int) (timeEnd - SystemClock.elapsedRealtime());
		freeze = true;
	}

	public void resume()
	{
		if (started)
		{
			// Paused at 10,000 ms and resumed at 14,000 ms, the end moves 4,000 ms later, so the
			// time left is unchanged.
			timeEnd += SystemClock.elapsedRealtime() - tpause;
			setEnabled(true);
		}
	}

	@Override
	public void onAction()
	{
		if (enabled)
		{
			// Disables itself once time runs out, leaving timeLeft negative.
			timeLeft = timeEnd - SystemClock.elapsedRealtime();
			if (timeLeft < 0)
			{
				setEnabled(false);
			}
		}
	}

	@Override
	public void onRender()
	{
		if (visible)
		{
			Game.drawBitmap(Game.getBitmap(freeze ? 156 : 155), Game.mBufferWidth - Game.scalei(120), Game.scalei(0));
			painter.draw(getTime(), Game.mBufferWidth - Game.scalei(62), Game.scalei(29));

			int p = 0;
			// Same percentage as getStep; it stays 0 once time has run out.
			if (timeLeft > 0) p = (int) ((float) timeLeft / 1000 / start * 100);

			// The bar's full width is 84 scaled units, so p 50 draws 42.
			if (timeLeft > 0) Game.drawRect(Game.mBufferWidth - Game.scalei(104), Game.scalei(34), (int) ((Game.scalei(84) * p) / 100f), Game.scalei(17), paintGreen);

			// Each light stays lit (154) above its threshold. In the band just above it (p 67 to
			// 85, 34 to 52, 1 to 19) it alternates with the parity of p, so it flickers as the
			// time drains.
			if (p > 66)
			{
				if (p < 86)
				{
					Game.drawBitmap(Game.getBitmap(p % 2 == 0 ? 154 : 153), Game.mBufferWidth - Game.scalei(40), Game.scalei(34));
				}
				else
				{
					Game.drawBitmap(Game.getBitmap(154), Game.mBufferWidth - Game.scalei(40), Game.scalei(34));
				}
			}
			else
			{
				Game.drawBitmap(Game.getBitmap(153), Game.mBufferWidth - Game.scalei(40), Game.scalei(34));
			}

			if (p > 33)
			{
				if (p < 53)
				{
					Game.drawBitmap(Game.getBitmap(p % 2 == 0 ? 154 : 153), Game.mBufferWidth - Game.scalei(69), Game.scalei(34));
				}
				else
				{
					Game.drawBitmap(Game.getBitmap(154), Game.mBufferWidth - Game.scalei(69), Game.scalei(34));
				}
			}
			else
			{
				Game.drawBitmap(Game.getBitmap(153), Game.mBufferWidth - Game.scalei(69), Game.scalei(34));
			}

			if (p > 0)
			{
				if (p < 20)
				{
					Game.drawBitmap(Game.getBitmap(p % 2 == 0 ? 154 : 153), Game.mBufferWidth - Game.scalei(98), Game.scalei(34));
				}
				else
				{
					Game.drawBitmap(Game.getBitmap(154), Game.mBufferWidth - Game.scalei(98), Game.scalei(34));
				}
			}
			else
			{
				Game.drawBitmap(Game.getBitmap(153), Game.mBufferWidth - Game.scalei(98), Game.scalei(34));
			}
		}
	}
}
