/*
 * Runs the shop screen. Each frame, onAction updates the layout and then checks the buy buttons by
 * index. When App.money covers a clicked item's price, it adds the item counts, deducts the price,
 * floats a "+n" balloon and posts an action id through call. onCall turns that id into a short
 * toast. The index i picks both the ManagerShop.itemsShop entry and the switch case, so the button
 * list and the item list must stay in the same order. Progress is saved on leaving.
 */
package com.jalreto.game.Wired.free;

import android.widget.Toast;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

public class StageShop extends GameStage {

	private LayoutShop layoutShop;
	/**
	 * Read by onBackButton to choose which stage to return to; onInitialize resets it to false.
	 */
	public static boolean backToGame;
	public static boolean backToGoodJob;
	private Toast toast;

	@Override
	public void onInitialize() {
		super.onInitialize();
		ManagerShop.init();
		layoutShop = new LayoutShop();
		backToGame=false;
		backToGoodJob=false;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		App.hideSquare();
		// New balloons on every entry, so a rise-and-fade still running from an earlier visit is
		// dropped.
		layoutShop.blnBomb = new UIBalloonText();
		layoutShop.blnFreeze = new UIBalloonText();
		layoutShop.blnSkip = new UIBalloonText();
	}

	@Override
	public void onAction() {

		layoutShop.onAction();
		App.goNext();

		for (int i = 0; i < layoutShop.btnBuy.size(); i++) {
			if (layoutShop.btnBuy.get(i).onClick) {
				// Equal money is enough: with a price of 50 and money of 50 the purchase goes
				// through and leaves 0.
				if (App.money >= ManagerShop.itemsShop.get(i).price) {
					switch (i) {
					case 0:
						GoogleAnalytics.track("shop/bomb");
						App.nbBombs++;
						App.money -= ManagerShop.itemsShop.get(i).price;
						layoutShop.blnBomb.show(Game.scalei(160), Game.scalei(120), 1);
						call(1);
						break;
					case 1:
						GoogleAnalytics.track("shop/freeze");
						App.nbFreezers++;
						App.money -= ManagerShop.itemsShop.get(i).price;
						layoutShop.blnFreeze.show(Game.scalei(220), Game.scalei(120), 1);
						call(2);
						break;
					case 2:
						GoogleAnalytics.track("shop/skip");
						App.nbSkips++;
						App.money -= ManagerShop.itemsShop.get(i).price;
						layoutShop.blnSkip.show(Game.scalei(285), Game.scalei(120), 1);
						call(3);
						break;
					// The pack adds three of each item and shows "+3" over all three counters at
					// the same positions the single items use.
					case 3:
						GoogleAnalytics.track("shop/pack");
						App.nbBombs += 3;
						App.nbFreezers += 3;
						App.nbSkips += 3;
						App.money -= ManagerShop.itemsShop.get(i).price;
						layoutShop.blnBomb.show(Game.scalei(160), Game.scalei(120), 3);
						layoutShop.blnFreeze.show(Game.scalei(220), Game.scalei(120), 3);
						layoutShop.blnSkip.show(Game.scalei(285), Game.scalei(120), 3);
						call(4);

						break;

					}

				} else {
					// Id 0 is the not-enough-money toast.
					call(0);
				}
			}
		}

	}

	@Override
	public void onLeave() {
		super.onLeave();
		ManagerProgress.save();
	}

	@Override
	public void onRender() {
		layoutShop.onRender();
	}
	
	@Override
	public void onBackButton()
	{
		if (backToGame){
			StagePlay.newGame=false;
			Game.setStage(2);
		}
		else{			
			Game.setStage(1);
		}
	}

	@Override
	public void onCall(int actionId) {
		super.onCall(actionId);
		// Cancelling first means quick repeated purchases replace the message instead of queueing
		// toasts one after another.
		if (toast != null){
			toast.cancel();
		}
		switch (actionId) {
		case 0:
			toast = Toast.makeText(Game.getContext(), R.string.res_not_enough_money, Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 1:
			toast = Toast.makeText(Game.getContext(), R.string.plus_bomb, Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 2:
			toast = Toast.makeText(Game.getContext(), R.string.plus_freeze, Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 3:
			toast = Toast.makeText(Game.getContext(), R.string.plus_skip, Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 4:
			toast = Toast.makeText(Game.getContext(), R.string.plus_pack, Toast.LENGTH_SHORT);
			toast.show();
			break;
		}
	}
}
