/*
 * Runs the main menu stage. It owns a menu layout and a quit popup, which are both rebuilt on each
 * entry. Every onAction tick first calls App.goNext(), then polls the popup's buttons and then the
 * menu's buttons, logging each press to analytics. Play, settings and shop set App.nextStage.
 * Share and more games start Android activities, and the back button swaps between the menu and
 * the popup.
 */
package com.jalreto.game.Wired.free;

import android.content.Context;
import android.content.Intent;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public class StageMenu extends GameStage 
{
	public LayoutMenu layout;
	public LayoutQuit layoutQuit;

	public StageMenu() 
	{	
	}

	@Override
	public void onEnter() 
	{				
		// Creating new layouts on each entry discards any button state left from an earlier visit.
		layout = new LayoutMenu();
		layoutQuit = new LayoutQuit();
		App.hideBanner();
		App.hideSquare();
		layout.onEnter();
		layout.show();	
		layoutQuit.onEnter();		
		// The isPlaying check keeps re-entering the menu from restarting music that is already
		// playing.
		if (App.musicMenu != null && !App.musicMenu.isPlaying())
			App.musicMenu.play();
	}

	@Override
	public void onAction() 
	{
		App.goNext();

		// QUIT POPUP
		layoutQuit.onAction();
		// The popup's buttons are read after its own onAction has run for this tick, so onClick
		// reflects the current frame.
		if (layoutQuit.btnYes.onClick) 
		{
			App.exit();
			GoogleAnalytics.track("menu/quit");
		} 
		else if (layoutQuit.btnNo.onClick) 
		{
			GoogleAnalytics.track("menu/dontquit");
			layout.show();
			layoutQuit.hide();
		} 
		else if (layoutQuit.btnOtherGames.onClick) 
		{
			GoogleAnalytics.track("menu/othergames");
			// In the more-games case the menu stays hidden behind the popup.
			MMUSIA.launchBeforeExit(Game.getContext(), 999999);
		}
		
		// MAIN MENU
		layout.onAction();
		if (layout.btnFacebook.onClick) { 
			GoogleAnalytics.track("menu/facebook");
			Game.showFacebookPage();
		}  else if (layout.btnShare.onClick) { 
			GoogleAnalytics.track("menu/share");
			// Each share string has its "%1s" placeholder replaced by the app name, using plain
			// text replacement rather than formatting.
			String title = Game.getResString(R.string.res_share_title).replace("%1s", Game.getResString(R.string.app_name));
			String text = Game.getResString(R.string.res_share_text).replace("%1s", Game.getResString(R.string.app_name));
			String subject = Game.getResString(R.string.res_share_subject).replace("%1s", Game.getResString(R.string.app_name));								
			Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
			intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			intent.setType("text/*");
			Context ctx = Game.getContext(); 
			ctx.startActivity(Intent.createChooser(intent, title));					
		} else if (layout.btnPlay.onClick) { 
			GoogleAnalytics.track("menu/play");
			// Setting App.nextStage defers the switch rather than calling Game.setStage directly.
			App.nextStage = 3;
		} else if (layout.btnMoreGames.onClick) { 
			GoogleAnalytics.track("menu/moregames");
			Intent intent = new Intent(Game.getContext(), MMUSIAMoreGamesActivity.class);
			Game.getContext().startActivityForResult(intent, 99998);
		} else if (layout.btnSettings.onClick) { 
			GoogleAnalytics.track("menu/settings");
			App.nextStage = 6;
		} else if (layout.btnShop.onClick) { 
			// Clearing backToGame tells the shop it was opened from the menu and not during play.
			StageShop.backToGame = false;
			GoogleAnalytics.track("menu/sho");
			App.nextStage = 5;
		}
		
	}

	@Override
	public void onRender() {
		layout.onRender();
		layoutQuit.onRender();
	}

	@Override
	public void onBackButton() 
	{
		// The back button toggles: from the menu it opens the quit popup, and from the popup it
		// returns to the menu.
		if (layout.enabled) {
			layout.hide();	
			layoutQuit.show();
		} else {	
			if (layout != null) layout.show();	
			if (layoutQuit != null) layoutQuit.hide();
		}
	}

}
