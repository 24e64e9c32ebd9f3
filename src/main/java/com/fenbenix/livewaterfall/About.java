/*
 * Wires the about screen's buttons to navigation and to an AdManager instance owned by this
 * activity. onCreate calls init on the manager before setContentView, puts the manager's banner
 * layout into the admobAD container and asks it to load. The next button starts SetWall and
 * finishes this activity, while back returns to Page1. A popup group toggled by the more button
 * holds rate and more-apps actions, reached through static AdManager calls.
 */
package com.fenbenix.livewaterfall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdManager;
import unnamed.AdRequestInfo;
import unnamed.Interstitial;
import unnamed.ShowOnLoadListener;

public class About extends Activity {
    AdManager adManager = new AdManager();
    LinearLayout admobLayout,adContainer,moreAppsLayout,rateMeLayout,groupLayout;
	TextView moreButton;
	RelativeLayout touchLayout;
	/**
	 * Tracks the popup group: 1 means hidden and 0 means shown. Every handler that hides the group
	 * sets this back to 1, so the toggle stays in step with the view.
	 */
	int groupHidden;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
      adManager.init(this);
			
		setContentView(R.layout.about);
		 adContainer = (LinearLayout) findViewById(R.id.admobAD);
		 admobLayout = adManager.createBannerLayout(this);
		adContainer.addView(admobLayout);
	     adManager.loadBanner(this);
		// Each tap builds a fresh interstitial, stores it on the manager, requests it and attaches
		// a listener that is given the manager, then leaves at once. Clear-top plus single-top
		// reuses a SetWall already in the task instead of stacking a new one.
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// load an interstitial before moving on to the wallpaper setup screen
				adManager.interstitial = new Interstitial(About.this);
				adManager.interstitial.setAdUnitId(adManager.interstitialId);
				AdRequestInfo request = new AdRequestInfo.Builder().build();
				adManager.interstitial.loadAd(request);
				adManager.interstitial.setAdListener(new ShowOnLoadListener(adManager));
				
				startActivity(new Intent(getApplicationContext(),SetWall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));finish();
			}
			
		});
		

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		// Starts as hidden, so the first tap on the more button makes the group visible.
		groupHidden=1;
				rateMeLayout=(LinearLayout) findViewById(R.id.rateme);
				moreAppsLayout=(LinearLayout) findViewById(R.id.moreapps);
				groupLayout=(LinearLayout) findViewById(R.id.group);
		moreButton=(TextView) findViewById(R.id.more1);	
		touchLayout=(RelativeLayout) findViewById(R.id.touch);
		moreButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(groupHidden==1)
				{
					groupLayout.setVisibility(View.VISIBLE);
					groupHidden=0;
				}
				else{
					groupLayout.setVisibility(View.INVISIBLE);
					groupHidden=1;
				}
			}
			
		});
		rateMeLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				AdManager.rateApp(About.this);
				groupLayout.setVisibility(View.INVISIBLE);
				groupHidden=1;
			}
			
		});
		// A tap on the touch layout only hides the group and resets the flag.
		touchLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				groupLayout.setVisibility(View.INVISIBLE);
				groupHidden=1;
			}
			
		});
		moreAppsLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				AdManager.moreApps(About.this);
				groupLayout.setVisibility(View.INVISIBLE);
				groupHidden=1;
			}
			
		});
	}
	
	/**
	 * The default handling finishes this activity, and Page1 is then brought forward with the same
	 * clear-top and single-top flags.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		startActivity(new Intent(getApplicationContext(),Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	
	}
