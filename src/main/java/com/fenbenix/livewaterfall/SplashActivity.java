package com.fenbenix.livewaterfall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity. It opens Page1 and finishes.
 */
public class SplashActivity extends Activity {
	/**
	 * 0 until Preview has opened the system's wallpaper preview, then 1. Exit and SetWall reset it
	 * before they start Preview.
	 */
	static int launchState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, Page1.class));
		finish();
	}
}
