/*
 * Stand-in for the ad network's interstitial: no ad service is reached. loadAd tells the
 * listener, on the main thread, that the ad has loaded; show() shows a plain "Ad" toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Interstitial {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;

	public Interstitial(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequestInfo request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public void show() {
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
	}
}
