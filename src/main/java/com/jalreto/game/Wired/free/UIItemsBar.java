/*
 * A slide-out tray of bomb, freeze, skip and shop buttons with count labels, toggled by a fixed
 * deploy button. Clicking the deploy button flips deployed and swaps its bitmap. onAction then
 * steps factor by 0.05 toward 1 or back to 0. Each step places every button and count by
 * interpolating between a point 200 scaled pixels past the right edge and its slot. updateButtons
 * enables each item from the App counts and the chrono freeze state.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;

public class UIItemsBar extends GameObject {
	public Button btnDeploy;
	public Button btnBomb;
	public Button btnFreeze;
	public Button btnSkip;
	public Button btnShop;
	/**
	 * X positions of the count texts, moved along with the buttons; -200 scaled keeps them off
	 * screen until the tray first moves.
	 */
	private int xSkipCount;
	private int xFreezerCount;
	private int xBombCount;
	public boolean deployed;
	/**
	 * Slide progress, from 0 when stowed to about 1 when fully out, changed by 0.05 per frame.
	 */
	public float factor;

	public UIItemsBar() {
		btnBomb = new Button(Game.scalei(0), Game.scalei(-200), Game.scalei(70),
				Game.scalei(64), false, null, null, Game.getBitmap(95),
				null, null, Game.getBitmap(96));
		btnBomb.setNinePatch(false);

		btnFreeze = new Button(Game.scalei(0), Game.scalei(-200), Game.scalei(70),
				Game.scalei(64), false, null, null, Game.getBitmap(99),
				null, null, Game.getBitmap(100));
		btnFreeze.setNinePatch(false);

		btnSkip = new Button(Game.scalei(0), Game.scalei(-200), Game.scalei(70),
				Game.scalei(64), false, null, null, Game.getBitmap(105),
				null, null, Game.getBitmap(106));
		btnSkip.setNinePatch(false);

		btnShop = new Button(Game.scalei(0), Game.scalei(-200), Game.scalei(70),
				Game.scalei(64), false, null, null, Game.getBitmap(131),
				null, null, Game.getBitmap(132));
		btnShop.setNinePatch(false);

		// The deploy button is built at its on-screen spot; the four item buttons start off screen
		// at x = -200 scaled.
		btnDeploy = new Button(Game.mBufferWidth - Game.scalei(66),
				Game.scalei(410), Game.scalei(70), Game.scalei(64), false,
				null, null, Game.getBitmap(97),
				Game.getBitmap(97), null);
		btnDeploy.setNinePatch(false);

		xSkipCount = Game.scalei(-200);
		xFreezerCount = Game.scalei(-200);
		xBombCount = Game.scalei(-200);

		btnBomb.setX(Game.scalei(-200));
		btnFreeze.setX(Game.scalei(-200));
		btnSkip.setX(Game.scalei(-200));
		btnShop.setX(Game.scalei(-200));

		deployed = false;

	}

	/**
	 * Snaps the bar back to stowed with no animation, since factor goes straight to 0 and the
	 * positions jump to -200.
	 */
	public void reset() {
		factor=0.0f;
		deployed = false;

		xSkipCount = Game.scalei(-200);
		xFreezerCount = Game.scalei(-200);
		xBombCount = Game.scalei(-200);

		btnBomb.setX(Game.scalei(-200));
		btnFreeze.setX(Game.scalei(-200));
		btnSkip.setX(Game.scalei(-200));
		btnShop.setX(Game.scalei(-200));

		btnDeploy.setBackgrounds(Game.getBitmap(97),
				Game.getBitmap(97), Game.getBitmap(97),
				Game.getBitmap(97));
	}

	/**
	 * Puts buttons and counts at their final slots at once, 64 scaled pixels apart (322, 258, 194,
	 * 130 from the right edge). It leaves factor and deployed as they are, so input gating in
	 * onAction still follows factor.
	 */
	public void deploy() {
		
		btnBomb.setX(Game.mBufferWidth - Game.scalei(322));
		btnBomb.setY(Game.scalei(410));

		btnFreeze.setX(Game.mBufferWidth - Game.scalei(258));
		btnFreeze.setY(Game.scalei(410));

		btnSkip.setX(Game.mBufferWidth - Game.scalei(194));
		btnSkip.setY(Game.scalei(410));

		btnShop.setX(Game.mBufferWidth - Game.scalei(130));
		btnShop.setY(Game.scalei(410));

		// Each count sits one slot right of its item: the skip count lines up with the shop button
		// and the bomb count with the freezer button.
		xSkipCount = Game.mBufferWidth - Game.scalei(129);
		xFreezerCount = Game.mBufferWidth - Game.scalei(193);
		xBombCount = Game.mBufferWidth - Game.scalei(257);
	}

	@Override
	public void onAction() {
		
			btnDeploy.onAction();

			// A click while deployed goes through hide, which clears deployed and restores the
			// deploy bitmap; the slide back is done by the factor block below.
			if (btnDeploy.onClick) {
				if (!deployed) {
					deployed = true;
					btnDeploy.setBackgrounds(
							Game.getBitmap(94),
							Game.getBitmap(94),
							Game.getBitmap(94),
							Game.getBitmap(94));

				} else {
					hide();
				}
			}

			
			// Stepping continues while factor is below 1, so it stops at the first step at or
			// above 1, after about 20 frames.
			if (deployed && factor < 1f) {
				factor += 0.05f;

				// For example, the bomb button sits at width + 200 when factor is 0 and at width -
				// 322 when factor is 1; MathUtils.lerpDecelerate blends the two by factor.
				btnBomb.moveTo((int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(322), factor),
						Game.scalei(410));

				btnFreeze.moveTo((int) MathUtils.lerpDecelerate(
						Game.mBufferWidth + Game.scalei(200),
						Game.mBufferWidth - Game.scalei(258), factor),
						Game.scalei(410));

				btnSkip.moveTo((int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(194), factor),
						Game.scalei(410));
				
				btnShop.moveTo((int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(130), factor),
						Game.scalei(410));

				xSkipCount = (int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(129), factor);
				xFreezerCount = (int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(193), factor);
				xBombCount = (int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(257), factor);
			}

			// Mirrors the block above, walking factor back to 0 so each button returns to width +
			// 200.
			if (!deployed && factor > 0f) {
				factor -= 0.05f;

				btnBomb.moveTo((int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(322), factor),
						Game.scalei(410));

				btnFreeze.moveTo((int) MathUtils.lerpDecelerate(
						Game.mBufferWidth + Game.scalei(200),
						Game.mBufferWidth - Game.scalei(258), factor),
						Game.scalei(410));

				btnSkip.moveTo((int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(194), factor),
						Game.scalei(410));
				
				btnShop.moveTo((int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(130), factor),
						Game.scalei(410));

				xSkipCount = (int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(129), factor);
				xFreezerCount = (int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(193), factor);
				xBombCount = (int) MathUtils.lerpDecelerate(Game.mBufferWidth
						+ Game.scalei(200),
						Game.mBufferWidth - Game.scalei(257), factor);
			}
			
			// Item buttons take input only when the tray is fully out, so clicks during the slide
			// are not read.
			if (factor>=1f){						
				btnShop.onAction();
				btnBomb.onAction();
				btnFreeze.onAction();
				btnSkip.onAction();
			}
	}

	@Override
	public void onRender() {
		if (visible) {		
			btnBomb.onRender();
			btnFreeze.onRender();
			btnSkip.onRender();
			btnShop.onRender();
			// Counts are read from the App counters on every render, so purchases show without any
			// update call.
			Game.drawText(String.valueOf(App.nbBombs), xBombCount, Game.scalei(464),
					Label.getDefaultPaint());
			Game.drawText(String.valueOf(App.nbFreezers), xFreezerCount, Game.scalei(464),
					Label.getDefaultPaint());
			Game.drawText(String.valueOf(App.nbSkips), xSkipCount, Game.scalei(464),
					Label.getDefaultPaint());

			// The deploy button is drawn last so it sits on top of the item buttons.
			btnDeploy.onRender();

		}
	}

	/**
	 * Retracts the tray instead of hiding it; visible is not changed here.
	 */
	@Override
	public void hide() {
		deployed = false;
		btnDeploy.setBackgrounds(
				Game.getBitmap(97),
				Game.getBitmap(97),
				Game.getBitmap(97),
				Game.getBitmap(97));
	}

	public void updateButtons() {
		
		btnBomb.setEnabled(App.nbBombs > 0);
		// Freeze stays disabled while the play chrono is already frozen, even with freezers in
		// stock.
		btnFreeze.setEnabled(App.nbFreezers > 0 && !StagePlay.chrono.freeze);
		btnSkip.setEnabled(App.nbSkips > 0);

		// Clears the click flags of the three item buttons; the shop button's flag is left as it
		// is.
		btnBomb.onClick = false;
		btnFreeze.onClick = false;
		btnSkip.onClick = false;
		
		
	}
}
