package unnamed;

/**
 * The interstitial's listener: shows the AdManager's interstitial once the ad has loaded.
 */
public class AdManager$2 implements AdListener {
	private final AdManager adManager;

	public AdManager$2(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded() {
		adManager.interstitial.show();
	}
}
