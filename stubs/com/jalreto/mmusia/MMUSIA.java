// Stand-in for the MMUSIA "more games" library, which can't be had here: launchBeforeExit just
// opens the stand-in more games page.
package com.jalreto.mmusia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public final class MMUSIA {

	public static void launchBeforeExit(Context ctx, int requestCode) {
		Intent intent = new Intent(ctx, MMUSIAMoreGamesActivity.class);
		if (ctx instanceof Activity) {
			((Activity) ctx).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		}
	}
}
