// Stand-in for the Google Analytics library, which can't be had here: it only records each
// tracked path in the log.
package com.jalreto.game.engine.thirdparty;

import android.util.Log;

public final class GoogleAnalytics {

	public static void track(String path) {
		Log.d("GoogleAnalytics", path);
	}
}
