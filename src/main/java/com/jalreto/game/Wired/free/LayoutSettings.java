/*
 * Builds and draws the settings screen: a title, a music row and a sound row that each pair a
 * label with an image button, and two wide buttons. The constructor lays every widget out once,
 * with positions taken from Game.scalei and the buffer size. onAction passes input only to the
 * four buttons. onRender paints the full-screen background first and the widgets over it. The two
 * checkbox images follow Game.getMusicEnable and Game.getSoundEnable only at construction and
 * whenever switchCheckbox runs, so code that flips either setting must call switchCheckbox
 * afterwards.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public class LayoutSettings extends GameObject 
{
	public Label lblTitle;
	public Label lblMusic;
	public Button chkMusic;
	public Label lblSound;
	public Button chkSound;
	public Button btnAbout;
	public Button btnBackup;

	public LayoutSettings()
	{
		lblTitle = new Label();
		// X is Game.mBufferCW minus half the scaled width of 48, which centres the title on
		// mBufferCW. btnAbout and btnBackup follow the same rule with 134 and 268.
		lblTitle.setX(Game.mBufferCW - Game.scalei(24));
		lblTitle.setY(Game.scalei(20));
		lblTitle.setW(Game.scalei(48));
		lblTitle.setH(Game.scalei(48));
		lblTitle.setColor(0xFFFFF9EE);
		lblTitle.getPainter().setStrokeWidth(3);
		lblTitle.getPainter().setStrokeColor(0xFFFF7200);
		lblTitle.setSize(Game.scalei(26));
		lblTitle.setText(R.string.res_settings);

		lblMusic = new Label();
		lblMusic.setX(Game.scalei(50));
		lblMusic.setY(Game.scalei(145));
		lblMusic.setW(Game.scalei(48));
		lblMusic.setH(Game.scalei(48));
		lblMusic.setColor(0xFFDBFFF2);
		lblMusic.getPainter().setStrokeWidth(1);
		lblMusic.getPainter().setStrokeColor(0xFF00FFDE);
		lblMusic.setSize(Game.scalei(16));
		lblMusic.setText(R.string.res_music);
		lblMusic.setHorizontalAlign((byte) 1);

		chkMusic = new Button();
		// Anchored to the right edge: the scaled offset of 80, less the width of 60, leaves a gap
		// of about a scaled 20 after the button.
		chkMusic.setX(Game.mBufferWidth - Game.scalei(80));
		chkMusic.setY(Game.scalei(150));
		chkMusic.setW(Game.scalei(60));
		chkMusic.setH(Game.scalei(60));
		// Shows res_checkon while music is enabled; switchCheckbox must pick the icon the same way.
		chkMusic.setBackgrounds(getBitmap(Game.getMusicEnable()?R.drawable.res_checkon:R.drawable.res_checkoff), null, null,null);
		chkMusic.setNinePatch(false);
		
		lblSound = new Label();
		lblSound.setX(Game.scalei(50));
		lblSound.setY(Game.scalei(205));
		lblSound.setW(Game.scalei(48));
		lblSound.setH(Game.scalei(48));
		lblSound.setColor(0xFFDBFFF2);
		lblSound.getPainter().setStrokeWidth(1);
		lblSound.getPainter().setStrokeColor(0xFF00FFDE);
		lblSound.setSize(Game.scalei(16));
		lblSound.setText(R.string.res_sound);
		lblSound.setHorizontalAlign((byte) 1);

		chkSound = new Button();
		chkSound.setX(Game.mBufferWidth - Game.scalei(80));
		chkSound.setY(Game.scalei(205));
		chkSound.setW(Game.scalei(60));
		chkSound.setH(Game.scalei(60));
		chkSound.setBackgrounds(getBitmap(Game.getSoundEnable()?R.drawable.res_checkon:R.drawable.res_checkoff), null, null,null);
		chkSound.setNinePatch(false);
				
		btnAbout = new Button();
		btnAbout.setX(Game.mBufferCW - Game.scalei(134));
		btnAbout.setY(Game.scalei(360));
		btnAbout.setW(Game.scalei(268));
		btnAbout.setH(Game.scalei(66));
		btnAbout.setTextColor(0xFFDBFFF2);
		btnAbout.getPainter().setStrokeWidth(1);
		btnAbout.getPainter().setStrokeColor(0xFF00FFDE);
		btnAbout.setTextSize(Game.scalei(16));
		// The same bitmap fills the first three background slots, so the image does not change
		// between them. The checkboxes set only the first slot.
		btnAbout.setBackgrounds(getBitmap(R.drawable.res_btnplay), getBitmap(R.drawable.res_btnplay), getBitmap(R.drawable.res_btnplay), null);
		btnAbout.setNinePatch(false);
		btnAbout.setText(R.string.res_about);
		
		btnBackup = new Button();
		btnBackup.setX(Game.mBufferCW - Game.scalei(134));
		// btnBackup sits at y 280, above btnAbout at 360, even though it is built second. Since
		// 280 + 66 is below 360, the two never overlap.
		btnBackup.setY(Game.scalei(280));
		btnBackup.setW(Game.scalei(268));
		btnBackup.setH(Game.scalei(66));
		btnBackup.setTextColor(0xFFDBFFF2);
		btnBackup.getPainter().setStrokeWidth(1);
		btnBackup.getPainter().setStrokeColor(0xFF00FFDE);
		btnBackup.setTextSize(Game.scalei(16));
		btnBackup.setBackgrounds(getBitmap(R.drawable.res_btnbackup), getBitmap(R.drawable.res_btnbackup), getBitmap(R.drawable.res_btnbackup), null);
		btnBackup.setNinePatch(false);
		btnBackup.setText(R.string.backup);
	}
	
	@Override
	public void onAction()
	{
		// Only the four buttons are polled here; the labels are rendered but never given onAction.
		btnAbout.onAction();
		chkMusic.onAction();
		chkSound.onAction();
		btnBackup.onAction();
	}
	
	@Override
	public void onRender()
	{
		// The background covers the whole buffer first, and everything after it is painted on top
		// in call order.
		Game.drawBitmap(Game.getBitmap(R.drawable.res_bg), 0, 0, Game.mBufferWidth, Game.mBufferHeight);

		lblTitle.onRender();

		// Divider drawn at y 130, between the title and the first row at 145.
		Game.drawBitmap(Game.getBitmap(R.drawable.res_linetitle), Game.mBufferCW - Game.scalei(141), Game.scalei(130));
		
		lblMusic.onRender();
		chkMusic.onRender();
		
		lblSound.onRender();
		chkSound.onRender();

		btnAbout.onRender();

		btnBackup.onRender();
	}
	
	/**
	 * Re-reads both settings and swaps the first background of each checkbox. It changes no
	 * setting itself, so the caller toggles the setting first and then calls this.
	 */
	public void switchCheckbox()
	{
		chkMusic.setBackgrounds(getBitmap(Game.getMusicEnable()?R.drawable.res_checkon:R.drawable.res_checkoff), null, null,null);
		chkSound.setBackgrounds(getBitmap(Game.getSoundEnable()?R.drawable.res_checkon:R.drawable.res_checkoff), null, null,null);
	}

}
