/*
 * Shows an exit screen that may first ask for a rating, then picks one of two panels by network
 * state. The RATEME preference gates the rating dialog: it appears each time this screen is
 * created until yes is tapped, which calls AdManager.rateApp and stores false. When connected, the
 * screen adds a promo app list view and a banner layout, then starts a RevMob session and puts its
 * banner into the manager's bannerLayout. When offline, it hides the list. Both sets of buttons
 * lead to Preview, Page1 or finish.
 */
package com.fenbenix.livewaterfall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;

import unnamed.AdManager;
import unnamed.ConnectionDetector;
import unnamed.PromoAppList;

public class Exit extends Activity {
	private StartAppAd startAppAd = new StartAppAd(this);
	AdManager adManager = new AdManager();
	boolean rateMe=true;
	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		adManager.init(this);
		setContentView(R.layout.exit);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(Exit.this);
		// Defaults to true, so the dialog shows when the preference has never been written.
		rateMe = preferences.getBoolean("RATEME", true);
		if(rateMe==true)
		{
			
			final Dialog dialog = new Dialog(Exit.this);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialogbox1);
			// No only dismisses and leaves RATEME true, so the dialog returns the next time this
			// screen is created.
			dialog.findViewById(R.id.NO_button).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			dialog.findViewById(R.id.YES_button).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					AdManager.rateApp(Exit.this);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("RATEME",false);
					// commit writes synchronously, so the flag is saved before the dialog closes.
					editor.commit();
					dialog.dismiss();
				}
			});
			// Not cancelable, so the back key or an outside tap cannot close it; only the two
			// buttons do.
			dialog.setCancelable(false);
			dialog.show();
		}
		
    
		
		
		if(ConnectionDetector.getInstance(this).isConnected())
		{
			
			findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
			PromoAppList appList=new PromoAppList();
			appList.load(this);
			LinearLayout ad_layout=(LinearLayout) findViewById(R.id.Ad);
			LinearLayout recyclerLayout=(LinearLayout) findViewById(R.id.recyclerView_layout);
			recyclerLayout.addView(appList.createView(this));
			
			ad_layout.addView(adManager.createBannerLayout(this));
			 
      adManager . revMob= RevMob.start(this) ;
 
   
     adManager . revMobBanner = adManager . revMob.createBanner(this);
    // This class never assigns adManager.bannerLayout, so it must already be non-null at this
    // point.
    adManager. bannerLayout.addView(adManager. revMobBanner);   
			
		}
		else
		{
		
			// GONE also frees the list's space in the layout, unlike the INVISIBLE swaps below.
			findViewById(R.id.recyclerView_layout).setVisibility(View.GONE);

			findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
		}
		
		
	 
		
			
			// The unsuffixed ids and the ids ending in 1 get identical handlers. Preview sets the
			// static SplashActivity.launchState to 0 before starting Preview, then asks the
			// manager to show an interstitial.
			findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SplashActivity.launchState=0;
					startActivity(new Intent(getApplicationContext(),Preview.class));
					adManager.showInterstitial(Exit.this);
					
					
				}
			});
			
			// Despite its id, this button does not rate; it returns to Page1 and reuses an
			// existing instance through clear-top and single-top.
			findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					startActivity(new Intent(getApplicationContext(),Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
					
					
				}
			});
			
			findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					finish();
				}
			});
			findViewById(R.id.preview1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SplashActivity.launchState=0;
					startActivity(new Intent(getApplicationContext(),Preview.class));
					adManager.showInterstitial(Exit.this);
					
					
				}
			});
			
			findViewById(R.id.rateme1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					startActivity(new Intent(getApplicationContext(),Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
					
					
				}
			});
			
			findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					finish();
				}
			});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	 /**
	  * Empty, so the back key does nothing on this screen; the exit buttons are what finish it.
	  */
	 @Override
	 public void onBackPressed() {
	}
	  
}
