/*
 * Static helpers: app version lookup, store link, minute:second formatting and three custom
 * dialogs. Each dialog loads a layout, wires its Yes and No buttons and shows itself.
 * buyPackCustom's Yes takes the pack cost from App.money and unlocks the pack. canBuyPackCustom's
 * Yes switches stage, and notEnoughPackCustom only closes.
 */
package com.jalreto.game.Wired.free;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.jalreto.game.engine.Game;

public final class Util {

	public static String getAppVersion(Context context) {
	     String strVersion;
	     try {
	          PackageManager pm = context.getPackageManager();
	          String pn = context.getPackageName();

	          PackageInfo pi = pm.getPackageInfo(pn, 0);
	          strVersion = pi.versionName;
	     } catch (PackageManager.NameNotFoundException e) {
	          e.printStackTrace();
	          // If the package can't be found, the result is an empty string instead of an
	          // exception.
	          strVersion = "";
	     }

	    return strVersion;
	}
	
	public static void openMarket(Context context,String pname) {
		Game.showMarket(pname);
	}
    
    public static String getTimeString(long t){
    	// Turns milliseconds into m:ss with zero-padded seconds and unpadded minutes: 125000 gives
    	// 2:05 and 3600000 gives 60:00.
    	return String.valueOf(t/1000/60)+":"+(t/1000%60<10?"0":"")+String.valueOf(t/1000%60);
    }
    
    public static void buyPackCustom(Context context,final int pack) {
    	final Dialog dialog = new Dialog(context);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.buypack);
    	Button buttonNo;
		buttonNo = (Button) dialog.findViewById(R.id.btnNo);
		buttonNo.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button buttonYes;
		buttonYes = (Button) dialog.findViewById(R.id.btnYes);
		buttonYes.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// The cost is 100 per pack index, capped at 2000: pack 5 costs 500 and pack 25
				// costs 2000.
				int cost=pack*100;
				if (cost>2000){
					cost=2000;
				}
				App.money-=cost;
				ManagerProgress.unlockPack(pack);
				// The message shows pack + 1, so index 0 is reported as pack 1; the %1s token is
				// replaced as plain text, not through formatting.
				Toast.makeText(Game.getContext(), Game.getResString(R.string.pack_unlocked).replace("%1s", String.valueOf(pack+1)), Toast.LENGTH_SHORT).show();
			}
		});
		dialog.show();
    }
    
    public static void canBuyPackCustom(Context context) {
    	final Dialog dialog = new Dialog(context);
    	// Android needs window features requested before setContentView; the icon drawable is
    	// attached only after the layout is set.
    	dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
    	dialog.setContentView(R.layout.ask4packs);
    	dialog.setTitle(R.string.too_easy);
    	dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.dialog_icon);
    	Button buttonNo;
		buttonNo = (Button) dialog.findViewById(R.id.btnNo);
		buttonNo.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button buttonYes;
		buttonYes = (Button) dialog.findViewById(R.id.btnYes);
		buttonYes.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				App.hideSquare();
				Game.setStage(3);
			}
		});
		dialog.show();
    }
    
	public static void notEnoughPackCustom(Context context) {
    	final Dialog dialog = new Dialog(context);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.notenough);
		Button buttonYes;
		buttonYes = (Button) dialog.findViewById(R.id.btnYes);
		buttonYes.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
    }

}
