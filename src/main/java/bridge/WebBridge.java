package bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import support.Holder;

/**
 * The page's WebViewAndroidBridge: the page hands its API token here after sign-in.
 */
public final class WebBridge {
	public final Context context;
	public final Holder store;

	public WebBridge(Context context, Holder store) {
		this.context = context;
		this.store = store;
	}

	@JavascriptInterface
	public void setApiToken(String token) {
		// The editor is the one shared through store, so this commit also writes anything other
		// users put on it and have not committed yet.
		SharedPreferences.Editor editor = (SharedPreferences.Editor) store.second;
		editor.putString("APP_API_TOKEN", token);
		// commit writes before returning, so the token can be read as soon as the page's call
		// ends.
		editor.commit();
	}
}
