package com.fenbenix.livewaterfall;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the system's live-wallpaper preview of LiveWall, and finishes once the user is back from
 * it.
 */
public class Preview extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		if (SplashActivity.launchState == 0) {
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(this, LiveWall.class));
			startActivity(intent);
			SplashActivity.launchState = 1;
		} else {
			finish();
		}
	}
}
