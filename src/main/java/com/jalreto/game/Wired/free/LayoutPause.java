/*
 * Pause overlay that darkens the game behind it with a fade, then draws the coin display, a title,
 * and continue, reset and leave buttons. show restarts the fade and calls App.showSquare. onAction
 * advances the fade while enabled, and onRender turns it into overlay opacity. hide undoes show.
 * Both show and hide check enabled first, so a repeated call has no effect.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Color;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;

/**
 * Menu Pause
 *
 */
public final class LayoutPause extends GameObject {
		public Label lblTitle;
		
		public UIButton btnContinue;
		public UIButton btnReset;
		public UIButton btnLeave;
		
		/**
		 * Fade progress from 0 up to 1, turned into overlay alpha between 0 and 220.
		 */
		private float factor;
		
		public LayoutPause() {		
			
			
			lblTitle = new Label();
			lblTitle.setX(Game.mBufferCW-Game.scalei(24));
			lblTitle.setY(Game.scalei(30));
			lblTitle.setW(Game.scalei(48));
			lblTitle.setH(Game.scalei(48));
			lblTitle.setColor(0xFFFFF9EE);
			lblTitle.getPainter().setStrokeWidth(3f);
			lblTitle.getPainter().setStrokeColor(0xFFFF7200);
    		
			lblTitle.setSize(Game.scalei(36));
			lblTitle.setText(R.string.res_pause);
			

			lblTitle.setHorizontalAlign((byte) 0);
			
			
			btnContinue = new UIButton();
			btnContinue.setX(Game.mBufferWidth-Game.scalei(90));
			btnContinue.setY(Game.scalei(370));
			btnContinue.setW(Game.scalei(70));
			btnContinue.setH(Game.scalei(64));
			btnContinue.setTextColor(0xFFFFFFFF);
			btnContinue.setTextSize(Game.scalei(28));
			btnContinue.setBackgrounds(getBitmap(127), getBitmap(127), getBitmap(127), null);						
			btnContinue.setNinePatch(false);
			
			btnReset 	= new UIButton();
			btnReset.setX(Game.mBufferCW-Game.scalei(35));
			btnReset.setY(Game.scalei(370));
			btnReset.setW(Game.scalei(70));
			btnReset.setH(Game.scalei(64));
			btnReset.setTextColor(0xFFFFFFFF);
			btnReset.setTextSize(Game.scalei(28));
			btnReset.setBackgrounds(getBitmap(128), getBitmap(128), getBitmap(128), null);						
			btnReset.setNinePatch(false);
			
			
			btnLeave 	= new UIButton();
			btnLeave.setX(Game.scalei(20));
			btnLeave.setY(Game.scalei(370));
			btnLeave.setW(Game.scalei(70));
			btnLeave.setH(Game.scalei(64));
			btnLeave.setTextColor(0xFFFFFFFF);
			btnLeave.setTextSize(Game.scalei(28));
			btnLeave.setBackgrounds(getBitmap(122), getBitmap(122), getBitmap(122), null);						
			btnLeave.setNinePatch(false);
			
			factor = 0;
		}
		
		@Override
		public void onAction() {
			if (enabled) {
				// fondu progressif du fond
				if (factor < 1) {
					// Adding 0.1f ten times can leave factor slightly above 1. From then on
					// onRender uses the fixed 220 rather than interpolating.
					factor +=0.1f;
				}
				lblTitle.onAction();
				btnContinue.onAction();
				btnReset.onAction();
				btnLeave.onAction();
			}
		}
		
		@Override
		public void onRender() {
			if (visible) {
				if (factor < 1) {
					// Black overlay whose alpha comes from MathUtils.lerpLinear over 0 to 220 by
					// factor.
					Game.drawColor(Color.argb((int) MathUtils.lerpLinear(0, 220, factor), 0, 0, 0));
				}
				else {
					Game.drawColor(Color.argb(220, 0, 0, 0));					
				}								
                App.drawMoney();
           		lblTitle.onRender();
				
				btnContinue.onRender();
				btnReset.onRender();
				btnLeave.onRender();		
			}
		}
		
		@Override
		public void show() {	
			// The guard keeps a second show from restarting the fade or calling showSquare twice.
			if (!enabled) {
				factor = 0;
				App.showSquare();
				enabled = true;
				visible = true;							
			}
		}
		
		@Override
		public void hide() {
			if (enabled) {
				App.hideSquare();
				// Click flags are cleared so they read false when the menu next opens.
				btnContinue.onClick = false;
				btnLeave.onClick 	= false;
				btnReset.onClick	= false;
				enabled = false;
				visible = false;		
			}
		}
	}
