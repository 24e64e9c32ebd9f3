package com.fenbenix.livewaterfall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Wallpaper setup. Its button opens Preview, which shows the system's wallpaper preview.
 */
public class SetWall extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setwall);
		findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// reset, so that Preview opens the system's preview again
				SplashActivity.launchState = 0;
				startActivity(new Intent(SetWall.this, Preview.class));
			}
		});
	}
}
