package com.jalreto.game.engine;

import android.app.Dialog;
import android.webkit.WebView;

import com.jalreto.game.Wired.free.R;

/**
 * Shows the about text (an HTML string resource) in a WebView inside a dialog.
 */
public final class AboutDialog {

	public static void show(boolean cancelable) {
		Dialog dialog = new Dialog(Game.getContext());
		dialog.setContentView(R.layout.about);
		dialog.setTitle(R.string.about_title);
		WebView web = (WebView) dialog.findViewById(R.id.webAbout);
		// The HTML is passed in directly as data with a null base URL, decoded as utf-8.
		web.loadDataWithBaseURL(null, Game.getResString(R.string.about), "text/html", "utf-8", null);
		// Decides whether the back key or a touch outside the dialog can close it.
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
