/*
 * Stand-in for the StartApp ad SDK: Exit only constructs it.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}
}
