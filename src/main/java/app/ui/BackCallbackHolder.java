/*
 * Holds back-press state for an activity (type 0, enabled at construction) or a fragment (type 1,
 * disabled at construction), keeping the host untyped. Only type 0 reacts to a back press,
 * stepping back through the WebView history in the activity's binding before finishing the
 * activity.
 */
package app.ui;

import android.webkit.WebView;

import androidx.activity.z_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackHolder {
	public boolean enabled;
	public z_2 backCallback;
	public final CopyOnWriteArrayList listeners;
	public int type;
	public Object host;

	public BackCallbackHolder(boolean enabled) {
		this.enabled = enabled;
		this.listeners = new CopyOnWriteArrayList();
	}

	public BackCallbackHolder(tv.cynetec.app.MainActivity act) {
		this(true);
		this.type = 0;
		this.host = act;
	}

	public BackCallbackHolder(androidx.fragment.app.Fragment frag) {
		this(false);
		this.type = 1;
		this.host = frag;
	}

	/**
	 * For the activity, the WebView goes back through its history, and with none left the
	 * activity finishes.
	 */
	public void handleOnBackPressed() {
		// A fragment holder (type 1) falls through and does nothing.
		if (type == 0) {
			tv.cynetec.app.MainActivity act = (tv.cynetec.app.MainActivity) host;
			WebView webView = (WebView) act.binding.second;
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				act.finish();
			}
		}
	}
}
