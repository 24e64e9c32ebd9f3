package unnamed;

/**
 * The interstitial's listener: shows the AdManager's interstitial once the ad has loaded.
 */
public class ShowOnLoadListener implements AdListener {
	private final AdManager adManager;

	public ShowOnLoadListener(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded() {
		adManager.interstitial.show();
	}
}
