/*
 * Stand-in for the RevMob ad SDK: no ad service is reached, and the banner is a plain placeholder.
 */
package com.revmob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RevMob {
	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public View createBanner(Activity activity) {
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.YELLOW);
		banner.setTextColor(Color.BLACK);
		return banner;
	}
}
