package support;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Two objects that belong together: the binding's refresh layout and WebView, or the app's
 * preferences and their editor.
 */
public final class Holder {
	public final Object first;
	public final Object second;

	public Holder(View root, View first, View second) {
		this.first = first;
		this.second = second;
	}

	public Holder(Context context, int mode) {
		SharedPreferences preferences = context.getSharedPreferences("tv.cynetec.app.hgytugtfrdklosfrt", Context.MODE_PRIVATE);
		this.first = preferences;
		// One editor per Holder. Anything put on it goes out with the next commit from any user of
		// this Holder.
		this.second = preferences.edit();
	}
}
