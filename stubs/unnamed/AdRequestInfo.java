/*
 * Stand-in for the ad network's request: it carries nothing.
 */
package unnamed;

public class AdRequestInfo {
	public static class Builder {
		public AdRequestInfo build() {
			return new AdRequestInfo();
		}
	}
}
