/*
 * Lists the levels of one selected world with star scores and opens the chosen level if it is
 * unlocked. setWorld sets the title, reads the next level to do from ManagerProgress and scrolls
 * to centre it. recompute refreshes that value and clamps the scroll on every tick. A selection
 * sets the static fields read by StagePlay, or shows a locked-level toast.
 */
package com.jalreto.game.Wired.free;

import android.widget.Toast;

import com.jalreto.game.engine.Game;

public class StageLevel extends Choose
{
	/**
	 * -1 means no world chosen yet; onEnter then falls back to App.currentPack.
	 */
	int selected_world = -1;

	public StageLevel() 
	{
		prefix = Game.getResString(R.string.level);
		nb_elements = ManagerLevels.PACKSIZE;
		selected_world = -1;
	}

	public void setWorld(int world) 
	{
		selected_world = world;
		res_title = Game.getResString(R.string.world) + " " + (world + 1);
		setTodo();
		int elemHeight = Game.scalei(80);
		// Centres the next unfinished level on screen; recompute() then clamps the result.
		this.scrollY = nb_todo * elemHeight - (Game.getBufferHeight() - marginTop - elemHeight) / 2;
		recompute();
	}
	
	@Override
	public int alignWith() 
	{
		return super.alignWith();
	}

	void setTodo() 
	{
		nb_todo = ManagerProgress.getMaxLevel(selected_world);
	}

	void recompute() 
	{
		setTodo();
		int h = Game.scalei(80);
		scrollY = Math.max(0, scrollY);
		// The upper bound is the scroll at which the last row plus marginBottom reaches the
		// buffer's bottom. The min runs after the max, so this bound wins if the two conflict.
		scrollY = Math.min(scrollY, nb_elements * h + marginTop - Game.getBufferHeight() + marginBottom);
	}

	@Override
	public void onEnter() 
	{
		setTodo();	
		App.showBanner();
		super.onEnter();
		if (this.selected_world == -1) 
			setWorld(App.currentPack);
	}

	@Override
	public void onAction() 
	{
		recompute();
		super.onAction();
	}

	@Override
	int getStar(int index) 
	{
		
		// Any exception from the score lookup gives the level 0 stars.
		try {		
			return ManagerProgress.getScore(selected_world, index);
		} catch (Exception e)
		{}		
		return 0;
	}

	@Override
	void onSelect(int id) 
	{
		if (ManagerProgress.isUnlocked(selected_world, id)) 
		{
			StagePlay.p = selected_world;
			StagePlay.l = id;
			StagePlay.newGame = true;
			// The first level of the first world also turns on the tutorial flag.
			if (selected_world == 0 && id == 0) 
				StagePlay.tuto = true;
			
			Game.setStage(2);
			App.sndClick.play();
		} 
		else
		{
			// For a locked level, onCall shows the locked toast.
			call(0);
		}
	}

	@Override
	public void onBackButton() 
	{
		Game.setStage(3);
	}

	@Override
	public void onCall(int id) 
	{
		Toast.makeText(Game.getContext(), Game.getResString(R.string.level_locked), Toast.LENGTH_SHORT).show();
	}

}
