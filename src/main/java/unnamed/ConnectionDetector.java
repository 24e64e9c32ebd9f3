package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionDetector {
	private static ConnectionDetector instance;
	private final Context context;

	private ConnectionDetector(Context context) {
		this.context = context;
	}

	/** One instance for the whole app, kept with the application context. */
	public static synchronized ConnectionDetector getInstance(Context context) {
		if (instance == null)
			instance = new ConnectionDetector(context.getApplicationContext());
		return instance;
	}

	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
