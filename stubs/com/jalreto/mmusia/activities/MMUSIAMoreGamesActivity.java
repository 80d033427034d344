// Stand-in for the MMUSIA library's "more games" screen, which can't be had here: a plain page
// with a centred "More games" text; back closes it.
package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jalreto.game.Wired.free.R;

public class MMUSIAMoreGamesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.res_more_games);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(24);
		text.setTextColor(0xffffffff);
		text.setBackgroundColor(0xff202020);
		setContentView(text);
	}
}
