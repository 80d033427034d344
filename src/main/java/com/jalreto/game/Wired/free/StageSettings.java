/*
 * Settings screen: each frame it polls click flags from its layout, toggles the music or sound
 * preference, logs the change, and swaps the checkbox image. Back returns to stage 1.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.AboutDialog;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

public class StageSettings extends GameStage{
	public LayoutSettings layout = new LayoutSettings();
	
	@Override
	public void onEnter(){
		super.onEnter();
		App.showBanner();
	}
	
	@Override
    public void onAction() {
		layout.onAction();
		
		//settings layout
		if (layout.chkMusic.onClick){
			// Music on starts the menu track at once, while music off stops it only if it is
			// playing.
			Game.setMusicEnable(!Game.getMusicEnable());
			layout.switchCheckbox();
			if (Game.getMusicEnable()) {
				GoogleAnalytics.track("settings/musicon");
				if(App.musicMenu != null)
					App.musicMenu.play();
			} else {
				GoogleAnalytics.track("settings/musicoff");
				if(App.musicMenu != null)
					if(App.musicMenu.isPlaying())
						App.musicMenu.stop();
			}
		}
		if (layout.chkSound.onClick){
			Game.setSoundEnable(!Game.getSoundEnable());
			if (Game.getSoundEnable()) {
				GoogleAnalytics.track("settings/soundon");
			} else {
				GoogleAnalytics.track("settings/soundoff");
			}
			layout.switchCheckbox();
		}
		
		if (layout.btnAbout.onClick){
			GoogleAnalytics.track("settings/about");
			AboutDialog.show(true);
		}
		
		if (layout.btnBackup.onClick){
			GoogleAnalytics.track("settings/backup");
			// The backup chooser is opened through onCall rather than directly inside onAction.
			call(0);
		}
		
	}
	
	@Override
	public void onRender() {
		layout.onRender();		
	}

	@Override
	public void onBackButton(){
		Game.setStage(1);
	}
	
	@Override
	public void onCall(int id) {
		switch (id) {
		case 0: //backup
			BackupUI backupUI = new BackupUI(new BackupWired());
			backupUI.showChoice(Game.getContext());
			break;
		}
	}
}
