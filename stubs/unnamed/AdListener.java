/*
 * Stand-in for the ad network's listener type, which Interstitial tells when its ad has loaded.
 */
package unnamed;

public interface AdListener {
	void onAdLoaded();
}
