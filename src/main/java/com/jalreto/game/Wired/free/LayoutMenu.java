/*
 * Builds and drives the main menu. Play, shop and more-games buttons are stacked in the centre,
 * with a bottom row of share, facebook and settings icons plus an app-of-the-day button. onEnter
 * creates every widget and must run before onAction or onRender, because both use the widgets
 * without null checks. show only sets enabled and visible. The text sizes of the three large
 * buttons depend on the language code read from R.string.gfxlang.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.thirdparty.AppOfDayButton;

/**
 * Menu
 *
 */
public final class LayoutMenu extends GameObject {		
	public UIButton btnPlay;
	public UIButton btnShop;
	public Button btnMoreGames;
	public Button btnShare;
	public Button btnFacebook;
	public UIButton btnSettings;
	private AppOfDayButton btnAppOfTheDay;

	public void onEnter() {
		btnPlay = new UIButton();
		// Large buttons are 268 wide and centred by shifting half that (134) left of
		// Game.mBufferCW. They are stacked 100 apart at y 110, 210 and 310.
		btnPlay.setX(Game.mBufferCW-Game.scalei(134));
		btnPlay.setY(Game.scalei(110));
		btnPlay.setW(Game.scalei(268));
		btnPlay.setH(Game.scalei(66));
		btnPlay.setTextColor(0xFFDBFFF2);
		btnPlay.getPainter().setStrokeColor(0xFF00FFDE);
		btnPlay.getPainter().setStrokeWidth(1.0f);
		// spécial roumain
		if ("ro".equals(Game.getResString(R.string.gfxlang))) btnPlay.setTextSize(Game.scalei(12));
		else btnPlay.setTextSize(Game.scalei(28));
		// The same bitmap is passed for the first three background states, so the button keeps one
		// look across them.
		btnPlay.setBackgrounds(getBitmap(103), getBitmap(103), getBitmap(103), null);
		btnPlay.setNinePatch(false);
		btnPlay.setText(R.string.res_play);

		btnShop 	= new UIButton();
		btnShop.setX(Game.mBufferCW-Game.scalei(134));
		btnShop.setY(Game.scalei(210));
		btnShop.setW(Game.scalei(268));
		btnShop.setH(Game.scalei(66));
		btnShop.setTextColor(0xFFDBFFF2);
		btnShop.getPainter().setStrokeColor(0xFF00FFDE);
		btnShop.getPainter().setStrokeWidth(1.0f);
		// getResString is called again for each comparison. The fr, it, pt-rBR and ro codes get
		// size 16 for the shop label; every other code gets 28.
		if ("fr".equals(Game.getResString(R.string.gfxlang)) || 
			"it".equals(Game.getResString(R.string.gfxlang)) || 
			"pt-rBR".equals(Game.getResString(R.string.gfxlang)) ||  
			"ro".equals(Game.getResString(R.string.gfxlang))) {
			btnShop.setTextSize(Game.scalei(16));
		}
		else btnShop.setTextSize(Game.scalei(28));	
		btnShop.setBackgrounds(getBitmap(104), getBitmap(104), getBitmap(104), null);
		btnShop.setNinePatch(false);
		btnShop.setText(R.string.res_shop);		
			
		btnMoreGames = new Button();
		btnMoreGames.setX(Game.mBufferCW-Game.scalei(134));
		btnMoreGames.setY(Game.scalei(310));
		btnMoreGames.setW(Game.scalei(268));
		btnMoreGames.setH(Game.scalei(66));
		btnMoreGames.setTextColor(0xFFDBFFF2);
		btnMoreGames.getPainter().setStrokeWidth(1.0f);
		btnMoreGames.getPainter().setStrokeColor(0xFF00FFDE);
		// The de, nl and ro codes get 12 for this label; others get 16.
		if ("de".equals(Game.getResString(R.string.gfxlang)) ||
			"nl".equals(Game.getResString(R.string.gfxlang)) ||
			"ro".equals(Game.getResString(R.string.gfxlang))) {
			btnMoreGames.setTextSize(Game.scalei(12));
		}
		else btnMoreGames.setTextSize(Game.scalei(16));	
		btnMoreGames.setBackgrounds(getBitmap(102), getBitmap(102), getBitmap(102), null);
		btnMoreGames.setNinePatch(false);
		btnMoreGames.setText(R.string.res_more_games);
		// The plain Button instances get App.sndClick here; the UIButton ones are given no sound
		// in this method.
		btnMoreGames.setSound(App.sndClick);
		
		
		btnShare = new Button();
		btnShare.setX(Game.scalei(86));
		btnShare.setY(Game.scalei(400));
		btnShare.setW(Game.scalei(70));
		btnShare.setH(Game.scalei(64));		
		btnShare.setBackgrounds(getBitmap(130), getBitmap(130), getBitmap(130), null);						
		btnShare.setNinePatch(false);
		// Null text leaves an icon-only button showing just its background bitmap.
		btnShare.setText(null);
		btnShare.setSound(App.sndClick);
		
		btnSettings = new UIButton();
		btnSettings.setX(Game.mBufferWidth-Game.scalei(80));
		btnSettings.setY(Game.scalei(400));
		btnSettings.setW(Game.scalei(70));
		btnSettings.setH(Game.scalei(64));
		btnSettings.setBackgrounds(getBitmap(129), getBitmap(129), getBitmap(129), null);						
		btnSettings.setNinePatch(false);
		btnSettings.setText(null);
		
		btnFacebook = new Button();
		btnFacebook.setX(Game.mBufferWidth-Game.scalei(156));
		btnFacebook.setY(Game.scalei(400));
		btnFacebook.setW(Game.scalei(70));
		btnFacebook.setH(Game.scalei(64));
		btnFacebook.setBackgrounds(getBitmap(121), getBitmap(121), getBitmap(121), null);						
		btnFacebook.setNinePatch(false);
		btnFacebook.setText(null);
		btnFacebook.setSound(App.sndClick);

		// Sits at the left end of the bottom row, over the shadow bitmap drawn at (10,400).
		btnAppOfTheDay = new AppOfDayButton(Game.scalei(29), Game.scalei(417),Game.scalei(32),Game.scalei(32));
	}
	
	@Override
	public void onAction() {
		// Only the widgets are polled; nothing happens while disabled.
		if (enabled) {
			btnShare.onAction();
			btnSettings.onAction();
			btnPlay.onAction();
			btnShop.onAction();
			btnFacebook.onAction();
			btnMoreGames.onAction();
			btnAppOfTheDay.onAction();
		}
	}
	
	@Override
	public void onRender() {
		if (visible) {
			Game.drawBitmap(Game.getBitmap(90), 0, 0, Game.mBufferWidth, Game.mBufferHeight);
			
			// The logo is centred by shifting 152 scaled units left of the centre line.
			Game.drawBitmap(Game.getBitmap(142), 
					Game.mBufferCW-Game.scalef(152), Game.scalei(30));
			
	      App.drawMoney();

			btnPlay.onRender();
			btnMoreGames.onRender();
			btnShop.onRender();
			

			btnShare.onRender();
			
			btnSettings.onRender();
			btnFacebook.onRender();
			
			// Ombre BaseLine
			Game.drawBitmap(Game.getBitmap(120), Game.scalei(10), Game.scalei(400));
			
			// Rendered last, so it sits above the baseline shadow.
			btnAppOfTheDay.onRender();
			
		}
	}
	
	@Override
	public void show() {
		// Unlike the pause and quit layouts, this does not call App.showSquare.
		enabled = true;
		visible = true;
	}

}
