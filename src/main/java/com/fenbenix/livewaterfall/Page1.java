/*
 * Start screen: the about button opens About, and Back replaces Page1 with Exit.
 */
package com.fenbenix.livewaterfall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start page. Its button opens About; Back opens Exit.
 */
public class Page1 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1);
		findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Page1.this, About.class));
			}
		});
	}

	@Override
	public void onBackPressed() {
		// No call to super, so Back never just closes this screen; it always leads to Exit.
		startActivity(new Intent(this, Exit.class));
		// Finishing keeps Page1 from staying under Exit in the task.
		finish();
	}
}
