/*
 * Quit confirmation screen with a title and yes, no and other-games buttons along the bottom.
 * onEnter creates all four widgets and must run before onAction and onRender, which use them
 * without null checks. show and hide set enabled and visible together and call App.showSquare or
 * App.hideSquare. Unlike the pause layout, neither is guarded, so every call reaches the square
 * methods.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

/**
 * Menu quitter
 *
 */

public final class LayoutQuit  extends GameObject {
		public Label lblTitle;
		
		public Button btnOtherGames;
		public Button btnNo;
		public Button btnYes;
		
		public void onEnter() {			
			lblTitle = new Label();
			lblTitle.setX(Game.mBufferCW-Game.scalei(50));
			lblTitle.setY(Game.scalei(20));
			lblTitle.setW(Game.scalei(100));
			lblTitle.setH(Game.scalei(40));
			lblTitle.setColor(0xFFFFF9EE);
			lblTitle.getPainter().setStrokeWidth(3f);
			lblTitle.getPainter().setStrokeColor(0xFFFF7200);
    		
			// The alignment is set before size and text, matching the order the pause title uses.
			lblTitle.setHorizontalAlign((byte) 0);
			lblTitle.setSize(Game.scalei(24));
			lblTitle.setText(R.string.res_ask_quit);
			
			btnYes = new Button();
			btnYes.setX(Game.scalei(20));
			btnYes.setY(Game.scalei(370));
			btnYes.setW(Game.scalei(70));
			btnYes.setH(Game.scalei(64));
			btnYes.setTextColor(0xFFFFFFFF);
			btnYes.setTextSize(Game.scalei(28));
			// Only the first background state gets a bitmap; the other three are null.
			btnYes.setBackgrounds(getBitmap(126), null, null, null);						
			btnYes.setNinePatch(false);
			
			btnNo 	= new Button();
			btnNo.setX(Game.mBufferCW-Game.scalei(35));
			btnNo.setY(Game.scalei(370));
			btnNo.setW(Game.scalei(70));
			btnNo.setH(Game.scalei(64));
			btnNo.setTextColor(0xFFFFFFFF);
			btnNo.setTextSize(Game.scalei(28));
			btnNo.setBackgrounds(getBitmap(125), null, null, null);						
			btnNo.setNinePatch(false);
			
			btnOtherGames 	= new Button();
			btnOtherGames.setX(Game.mBufferWidth-Game.scalei(90));
			btnOtherGames.setY(Game.scalei(370));
			btnOtherGames.setW(Game.scalei(70));
			btnOtherGames.setH(Game.scalei(64));
			btnOtherGames.setTextColor(0xFFFFFFFF);
			btnOtherGames.setTextSize(Game.scalei(28));
			btnOtherGames.setBackgrounds(getBitmap(123), null, null, null);						
			btnOtherGames.setNinePatch(false);
		}
		
		@Override
		public void onAction() {
			// The widgets are polled only while enabled.
			if (enabled) {
				lblTitle.onAction();
				btnYes.onAction();
				btnNo.onAction();
				btnOtherGames.onAction();
			}
		}
		
		@Override
		public void onRender() {
			if (visible) {
				// Uses the same full-screen backdrop bitmap as the main menu.
				Game.drawBitmap(Game.getBitmap(90), 0, 0, Game.mBufferWidth, Game.mBufferHeight);
				
				lblTitle.onRender();
				btnYes.onRender();
				btnNo.onRender();		
				btnOtherGames.onRender();
			}
		}
		
		@Override
		public void show() {
			// No enabled check, so two calls in a row call showSquare twice.
			App.showSquare();
			enabled = true;
			visible = true;
		}
		
		@Override
		public void hide() {
			// Likewise unguarded, so hideSquare runs even if the screen was already hidden.
			App.hideSquare();
			enabled = false;
			visible = false;
		}
	}
