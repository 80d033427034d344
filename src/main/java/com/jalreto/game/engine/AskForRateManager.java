/*
 * Builds and shows the rating dialog: yes sends the player to the store page for this app's own
 * package, no only closes it, and both end in a dismiss, which is where the preference gets
 * written.
 */
package com.jalreto.game.engine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.jalreto.game.Wired.free.R;

/**
 * Asks the player to rate the game. The "never ask again" box is saved as the preference
 * prefAsk4RateNeverAskAgain whenever the dialog closes, whichever way it closes.
 */
public final class AskForRateManager {

	public static void show() {
		final Dialog dialog = new Dialog(Game.getContext());
		dialog.setContentView(R.layout.ask4rate);
		dialog.setTitle(R.string.app_name);
		final CheckBox chkNever = (CheckBox) dialog.findViewById(R.id.chkNeverAskAgain);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// apply writes the preference in the background, so closing the dialog does not
				// wait on storage.
				Game.getPrefs().edit().putBoolean("prefAsk4RateNeverAskAgain", chkNever.isChecked()).apply();
			}
		});
		Button buttonYes = (Button) dialog.findViewById(R.id.btnAskYes);
		buttonYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// showMarket falls back to a toast when no store app can open the link, so the
				// dialog still closes afterwards.
				Game.showMarket(Game.getContext().getPackageName());
				dialog.dismiss();
			}
		});
		Button buttonNo = (Button) dialog.findViewById(R.id.btnAskNo);
		buttonNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
