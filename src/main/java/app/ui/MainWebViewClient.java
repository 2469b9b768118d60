/*
 * Routes link clicks in the app's WebView: dial, SMS and mail links and any URL outside the home
 * URL are handed to other apps through intents, while URLs starting with the home URL load in the
 * WebView. When a page finishes, the cookies for the home URL are saved to preferences.
 * startLinkActivity quietly drops an intent that no app can take.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import support.Holder;
import text.RangeIterator;
import text.StringSplitting;

import tv.cynetec.app.MainActivity;

public final class MainWebViewClient extends WebViewClient {
	public final MainActivity activity;

	public MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override // android.webkit.WebViewClient
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	}

	@Override // android.webkit.WebViewClient
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		String uri = request.getUrl().toString();
		// The prefix checks are case-sensitive, so a link such as TEL:123 falls through to the
		// external VIEW branch.
		if (StringsKt.startsWith(uri, "tel:", false)) {
			Intent intent = new Intent("android.intent.action.DIAL");
			intent.setData(Uri.parse(uri));
			this.startLinkActivity(intent);
			return true;
		} else if (StringsKt.startsWith(uri, "sms:", false)) {
			Intent intent2 = new Intent("android.intent.action.VIEW");
			// The intent always targets a bare smsto: with no recipient; only the message text is
			// taken from the link.
			intent2.setData(Uri.parse("smsto:"));
			String[] delimiters = {"body="};
			String delimiter = delimiters[0];
			List parts;
			if (delimiter.length() == 0) {
				Sequence sequence = StringSplitting.delimitedRanges(uri, delimiters);
				Iterable ranges = SequencesKt.asIterable(sequence);
				ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranges, 10));
				parts = arrayList;
				Iterator it = ranges.iterator();
				while (true) {
					RangeIterator rangeIterator = (RangeIterator) it;
					if (!rangeIterator.hasNext()) {
						break;
					}
					arrayList.add(StringsKt.substring(uri, (IntRange) rangeIterator.next()));
				}
			} else {
				// Example: sms:123?body=Hi splits on body= into sms:123? and Hi, so Hi becomes
				// sms_body; a link without body= has one part and gets no extra.
				parts = StringSplitting.split(uri, delimiter);
			}
			if (parts.size() > 1) {
				intent2.putExtra("sms_body", (String) parts.get(1));
			}
			this.startLinkActivity(intent2);
			return true;
		} else if (StringsKt.startsWith(uri, "mailto:", false)) {
			Intent intent3 = new Intent("android.intent.action.SENDTO");
			intent3.setData(Uri.parse(uri));
			this.startLinkActivity(intent3);
			return true;
		} else if (StringsKt.startsWith(uri, this.activity.homeUrl, false)) {
			// The default result (false) lets the WebView load same-site links itself.
			return super.shouldOverrideUrlLoading(view, request);
		} else {
			Intent intent4 = new Intent("android.intent.action.VIEW");
			intent4.setData(Uri.parse(uri));
			this.startLinkActivity(intent4);
			// Returning true keeps the WebView from loading the URL itself.
			return true;
		}
	}

	/**
	 * A link that no installed app handles is dropped.
	 */
	private void startLinkActivity(Intent intent) {
		try {
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override // android.webkit.WebViewClient
	public final void onPageFinished(WebView view, String weburl) {
		// The whole cookie string is stored; with no cookies for the home URL the previously
		// stored value stays.
		String cookie = CookieManager.getInstance().getCookie(this.activity.homeUrl);
		if (cookie != null) {
			Holder store = this.activity.store;
			SharedPreferences.Editor editor = (SharedPreferences.Editor) store.second;
			editor.putString("APP_COOKIE", cookie);
			editor.commit();
		}
	}
}
