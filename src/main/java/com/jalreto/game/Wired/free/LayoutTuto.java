/*
 * Runs a step-by-step tutorial overlay that dims the screen and shows a title, a description, a
 * continue button, an item bar and an optional picture. show starts at step 0 with the
 * constructor's texts. step is not advanced here; it is public, and setData reads whatever value
 * it holds to swap the texts and picture and change which bar button is enabled. onAction advances
 * the fade and polls the title and continue button while enabled, onRender draws while visible,
 * and hide clears both flags.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Color;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public class LayoutTuto extends GameObject {
	public Label lblTitle;
	public Label lblDesc;
	public UIButton btnContinue;
	/**
	 * Tutorial stage read by setData. show resets it to 0; values 1 to 4 each select a page, and
	 * any other value leaves the current texts in place.
	 */
	public int step;
	/**
	 * Value handed to Game.getBitmap for the picture under the title; 0 means no picture is drawn.
	 */
	private int item;
	private UIItemsBar bar;
	/**
	 * Fade progress from 0 to about 1, which scales the overlay alpha in onRender.
	 */
	private float factor;

	public LayoutTuto() {

		lblTitle = new Label();
		lblTitle.setX(Game.mBufferCW - Game.scalei(24));
		lblTitle.setY(Game.scalei(30));
		lblTitle.setW(Game.scalei(48));
		lblTitle.setH(Game.scalei(48));
		lblTitle.setColor(0xFFFFF9EE);
		lblTitle.getPainter().setStrokeWidth(3);
		lblTitle.getPainter().setStrokeColor(0xFFFF7200);
		lblTitle.setSize(Game.scalei(26));
		lblTitle.setText(R.string.tuto_items_title);
		lblTitle.setHorizontalAlign((byte) 0);

		lblDesc = new Label();
		lblDesc.setX(Game.scalei(10));
		lblDesc.setY(Game.scalei(220));
		lblDesc.setW(Game.mBufferWidth - Game.scalei(20));
		lblDesc.setH(Game.scalei(48));
		lblDesc.setColor(Color.WHITE);
		lblDesc.getPainter().setStrokeWidth(3);
		lblDesc.getPainter().setStrokeColor(0xFF0E4A77);
		lblDesc.setSize(Game.scalei(16));
		lblDesc.setText(R.string.tuto_items_desc);
		lblDesc.setHorizontalAlign((byte) 0);
		lblDesc.setWordWrap(true);
		lblDesc.setInterline(Game.scalei(20));

		btnContinue = new UIButton();
		btnContinue.setX(Game.mBufferCW - Game.scalei(35));
		btnContinue.setY(Game.scalei(300));
		btnContinue.setW(Game.scalei(70));
		btnContinue.setH(Game.scalei(64));
		btnContinue.setTextColor(Color.WHITE);
		btnContinue.setTextSize(Game.scalei(28));
		btnContinue.setBackgrounds(getBitmap(R.drawable.res_btnbuy2), getBitmap(R.drawable.res_btnbuy2), getBitmap(R.drawable.res_btnbuy2), null);
		btnContinue.setNinePatch(false);
		
		item = 0;
		bar = new UIItemsBar();
		bar.setVisible(true);
		factor = 0;
	}

	@Override
	public void onAction() {
		if (enabled) {
			// Grows by 0.1 per call while below 1, so ten calls bring it to about 1 and the
			// overlay alpha, (int)(220 * factor), peaks near 220. For example, after 5 calls the
			// alpha is 110.
			if(factor < 1)
				factor += 0.1f;
			lblTitle.onAction();
			btnContinue.onAction();
		}
	}

	@Override
	public void onRender() {
		if (visible) {
			Game.drawColor(Color.argb((int) (220 * factor), 0, 0, 0));
			App.drawMoney();
			lblTitle.onRender();
			lblDesc.onRender();
			btnContinue.onRender();
			bar.onRender();
			if (item != 0)
				Game.drawBitmap(Game.getBitmap(item), Game.mBufferCW - Game.scalei(35), Game.scalei(100));
		}
	}

	@Override
	public void show() {
		// The guard stops a second show from restarting the fade and resetting step while the
		// tutorial is already up.
		if (!enabled) {
			factor = 0;
			enabled = true;
			visible = true;
			step = 0;
			bar.deployed = true;
			bar.deploy();
		}
	}

	public void setData() {
		// Each step disables the bar button enabled at the previous step and enables the next one.
		// Step 1 leaves btnBomb as it is and disables the other three.
		if (step == 1) {
			lblTitle.setText(Game.getResString(R.string.tuto_bomb_title));
			lblDesc.setText(Game.getResString(R.string.tuto_bomb_desc));
			item = 157;
			bar.btnFreeze.setEnabled(false);
			bar.btnSkip.setEnabled(false);
			bar.btnShop.setEnabled(false);
		} else if (step == 2) {
			lblTitle.setText(Game.getResString(R.string.tuto_freeze_title));
			lblDesc.setText(Game.getResString(R.string.tuto_freeze_desc));
			item = 158;
			bar.btnBomb.setEnabled(false);
			bar.btnFreeze.setEnabled(true);
		} else if (step == 3) {
			lblTitle.setText(Game.getResString(R.string.tuto_skip_title));
			lblDesc.setText(Game.getResString(R.string.tuto_skip_desc));
			item = 159;
			bar.btnSkip.setEnabled(true);
			bar.btnFreeze.setEnabled(false);
		} else if (step == 4) {
			lblTitle.setText(Game.getResString(R.string.tuto_shop_title));
			lblDesc.setText(Game.getResString(R.string.tuto_shop_desc));
			item = R.drawable.res_imgshop;
			bar.btnSkip.setEnabled(false);
			bar.btnShop.setEnabled(true);
		}
	}

	@Override
	public void hide() {
		if (enabled) {
			App.hideSquare();
			// onClick is cleared so that a press recorded on the continue button does not stay set
			// into the next show.
			btnContinue.onClick = false;
			enabled = false;
			visible = false;
		}
	}

}
