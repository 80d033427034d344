/*
 * Lists the worlds as packs. Choosing an unlocked one passes it to the level list in stage 4 and
 * switches there. Choosing a locked one offers a purchase dialog or a not-enough-money notice,
 * depending on App.money. The scroll is clamped on every tick, and nb_todo follows
 * App.currentPack.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.StageManager;

public class StagePack extends Choose{
	int selected_world = -1;

	public StagePack() {
		prefix = Game.getResString(R.string.world);
		nb_elements = ManagerLevels.PACKS;
		selected_world = -1;
		isPack = true;		
		// selected_world is still -1 here, so setWorld runs its body for any non-negative
		// App.currentPack.
		setWorld(App.currentPack);
	}

	public void setWorld(int world) {
		if (world != selected_world) {
			selected_world = world;
			res_title = Game.getResString(R.string.challenge);
			setTodo();
			int h = Game.scalei(40);
			scrollY = nb_todo * h
					- (Game.getBufferHeight() - marginTop - h) / 2;
			// The computed centring is overwritten, so this list always opens at the top.
			scrollY = 0;
			recompute();
		}
	}

	@Override
	public int alignWith() {
		return super.alignWith();
	}
	
	void setTodo() {
		nb_todo = App.currentPack;
	}
	
	void recompute() {
		setTodo();
		int h = Game.scalei(80);
		scrollY = Math.max(0, scrollY);
		scrollY = Math.min(scrollY, nb_elements * h + marginTop
				- Game.getBufferHeight() + marginBottom);
	}

	@Override
	public void onEnter() {
		setTodo();
		App.showBanner();
		super.onEnter();
	}
	
	@Override
	public void onAction() {
		recompute();
		super.onAction();
	}
	
	@Override
	void onSelect(int id) {
		selected_world = id;
		if (ManagerProgress.isUnlocked(id)) {
			((StageLevel)StageManager.getStage(4)).setWorld(id);
			App.currentPack = id;
			Game.setStage(4);
			App.sndClick.play();
		} else {
			// pack price: 100 per world index, capped at 2000
			int price = (selected_world * 100 <= 2000) ? selected_world * 100 : 2000;
			// Example: world 3 costs 300 and world 25 costs 2000. call(0) offers the purchase when
			// money covers the price; otherwise call(1) shows the not-enough notice.
			if (App.money >= price) {
				call(0);				
			} else {
				call	(1);
			}
		}
	}
	
	@Override
	public void onBackButton() {
		Game.setStage(1);
	}

	@Override
	public void onCall(int id) 
	{
		switch (id)
		{
			case 0:
				// selected_world was set in onSelect, so the purchase targets the world that was
				// tapped last.
				Util.buyPackCustom(Game.getContext(), selected_world);
				break;
			case 1:
				Util.notEnoughPackCustom(Game.getContext());
				break;
		}
		
	}
	
}
