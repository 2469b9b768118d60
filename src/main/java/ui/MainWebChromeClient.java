/*
 * Hands the page's file-chooser and full-screen video requests to the MainActivity it was built
 * with. The pending file callback, the shown custom view, that view's callback and the orientation
 * to restore all live in that activity's public fields, so later calls here and the activity share
 * one state. Only one chooser and one full-screen view are held at a time.
 */
package ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import tv.cynetec.app.MainActivity;

/**
 * Opens the file chooser for the page's file inputs and shows full-screen video over the window.
 */
public final class MainWebChromeClient extends WebChromeClient {
	public final MainActivity activity;

	public MainWebChromeClient(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * A chooser still waiting is answered with null before the new one starts.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
		// A chooser left open is ended with null before it is replaced, so every callback the
		// WebView hands over gets exactly one answer.
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
		}
		activity.filePathCallback = callback;
		activity.resultLauncher.launch(params.createIntent());
		return true;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// A second full-screen request while one is shown is refused at once by telling its own
		// callback it was hidden; the first view stays in place.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.customView = view;
		// Saved so onHideCustomView can restore it. If the activity was portrait and the video
		// turned it landscape, hiding puts portrait back.
		activity.originalOrientation = activity.getRequestedOrientation();
		activity.customViewCallback = callback;
		((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onHideCustomView() {
		// With nothing shown this returns early, so a repeated hide never calls a callback that
		// was already cleared.
		if (activity.customView == null) {
			return;
		}
		((ViewGroup) activity.getWindow().getDecorView()).removeView(activity.customView);
		// Orientation and callback are handled before the fields are nulled, because the callback
		// is read from the field it is about to clear.
		activity.setRequestedOrientation(activity.originalOrientation);
		activity.customViewCallback.onCustomViewHidden();
		activity.customView = null;
		activity.customViewCallback = null;
	}
}
