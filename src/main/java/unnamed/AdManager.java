package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbenix.livewaterfall.R;
import com.revmob.RevMob;

/**
 * The app's ads and store links: a RevMob banner in bannerLayout, an interstitial shown once it
 * has loaded, and the store pages of this app and of its maker's apps.
 */
public class AdManager {
	public Interstitial interstitial;
	public String interstitialId;
	public RevMob revMob;
	public View revMobBanner;
	public LinearLayout bannerLayout;

	public void init(Activity activity) {
		interstitialId = activity.getString(R.string.interstitial_id);
	}

	public LinearLayout createBannerLayout(Activity activity) {
		bannerLayout = new LinearLayout(activity);
		return bannerLayout;
	}

	/** Puts a RevMob banner into the layout made by createBannerLayout. */
	public void loadBanner(Activity activity) {
		revMob = RevMob.start(activity);
		revMobBanner = revMob.createBanner(activity);
		bannerLayout.addView(revMobBanner);
	}

	/** Loads an interstitial; ShowOnLoadListener shows it once it has loaded. */
	public void showInterstitial(Activity activity) {
		interstitial = new Interstitial(activity);
		interstitial.setAdUnitId(interstitialId);
		interstitial.loadAd(new AdRequestInfo.Builder().build());
		interstitial.setAdListener(new ShowOnLoadListener(this));
	}

	public static void rateApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	public static void moreApps(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher))));
	}
}
