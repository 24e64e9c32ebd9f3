/*
 * Builds a vertical list of tappable app names from the string-array promo_apps. load must run
 * before createView, which reads the array that load fills.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenix.livewaterfall.R;

/**
 * The promoted apps, read from the string-array promo_apps ("name;package" each). A tap on an
 * entry opens that app's store page.
 */
public class PromoAppList {
	private String[] apps;

	public void load(Context context) {
		apps = context.getResources().getStringArray(R.array.promo_apps);
	}

	public View createView(final Context context) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (String app : apps) {
			// For example "Foo;com.foo" gives ["Foo", "com.foo"]: index 0 is shown and index 1
			// names the store page. The array is final so the click listener can capture it.
			final String[] nameAndPackage = app.split(";");
			TextView entry = new TextView(context);
			entry.setText(nameAndPackage[0]);
			// Padding is in pixels, not dp.
			entry.setPadding(24, 24, 24, 24);
			entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + nameAndPackage[1])));
				}
			});
			list.addView(entry);
		}
		return list;
	}
}
