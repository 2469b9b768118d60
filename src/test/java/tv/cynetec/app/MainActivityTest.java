/*
 * Drives MainActivity under Robolectric through launch, pull-to-refresh, link taps, deep links,
 * the notification dialog, back, the file chooser, full-screen video, token registration and
 * cookie saving. Every test launches through launch, which builds the activity from a main intent
 * carrying optional notification extras and runs it through setup. The WebView and refresh layout
 * are read from activity.binding. Tests that need the network call startPortal before launch, and
 * stopPortal stops that server after each test.
 */
package tv.cynetec.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.MainCallbacks;
import app.ui.MainWebViewClient;
import bridge.WebBridge;
import portal.PortalStub;
import ui.MainWebChromeClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Same preferences file the app writes; mode 0 is MODE_PRIVATE.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tv.cynetec.app.hgytugtfrdklosfrt", 0);
	private PortalStub portal;
	private ActivityController<MainActivity> controller;

	/**
	 * Keeps the controller so tests can send new intents or drive pause, stop, start and destroy
	 * on the same activity.
	 */
	private MainActivity launch(String title, String body) {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("notification_title", title).putExtra("notification_body", body);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return controller.get();
	}

	private MainActivity launch() {
		return launch(null, null);
	}

	private static WebView webView(MainActivity activity) {
		return (WebView) activity.binding.second;
	}

	/**
	 * Each round first idles the main looper so posted work runs, then waits up to 100 ms on the
	 * queue. 100 rounds give about ten seconds before the test fails.
	 */
	private String nextPortalRequest() throws InterruptedException {
		for (int wait = 0; wait < 100; wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			String request = portal.requests.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			if (request != null) {
				return request;
			}
		}
		throw new AssertionError("the portal received nothing");
	}

	@After
	public void stopPortal() {
		// Null in tests that never start a portal.
		if (portal != null) {
			portal.server.stop(0);
		}
	}

	@Test
	public void launchLoadsThePortalInAConfiguredWebView() {
		// Set beforehand so the test can check that launch resets the flag to an empty string.
		prefs.edit().putString("APP_ALREADY_SEND_FIRE_BASE_TOKEN", "yes").commit();
		MainActivity activity = launch();
		WebView webView = webView(activity);
		assertEquals("https://portal.example", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertTrue(shadowOf(webView).getJavascriptInterface("WebViewAndroidBridge") instanceof WebBridge);
		assertTrue(shadowOf(webView).getWebViewClient() instanceof MainWebViewClient);
		assertTrue(shadowOf(webView).getWebChromeClient() instanceof MainWebChromeClient);
		assertEquals(0, activity.getWindow().getInsetsController().getRequestedVisibleTypes() & 3);
		assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"},
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertEquals("", prefs.getString("APP_ALREADY_SEND_FIRE_BASE_TOKEN", null));
	}

	/** Chromium sizes the WebView; under Robolectric the test gives it the refresh layout's size. */
	private static SwipeRefreshLayout pull(MainActivity activity, float fromY) {
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.binding.first;
		webView(activity).setRight(swipe.getWidth());
		webView(activity).setBottom(swipe.getHeight());
		// One down, six moves of 50 px and an up. From fromY 20 the finger ends at y 320, 300 px
		// lower.
		long time = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int step = 1; step <= 6; step++) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, fromY + step * 50, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, fromY + 300, 0));
		return swipe;
	}

	@Test
	public void pullFromTheTopRefreshesAndReloads() {
		MainActivity activity = launch();
		SwipeRefreshLayout swipe = pull(activity, 20);
		// The pull only starts the spinner. onRefresh is then called directly and must reload once
		// and stop the spinner.
		assertTrue(swipe.isRefreshing());
		new MainCallbacks(activity).onRefresh();
		assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void pullOnAScrolledPageOrFromLowDoesNotRefresh() {
		MainActivity activity = launch();
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.binding.first;
		// A page scrolled to 100 must disable the layout, so even a pull from near the top does
		// nothing.
		webView(activity).scrollTo(0, 100);
		assertFalse(swipe.isEnabled());
		assertTrue(swipe.canChildScrollUp());
		assertFalse(pull(activity, 20).isRefreshing());
		webView(activity).scrollTo(0, 0);
		assertTrue(swipe.isEnabled());
		// Back at the top the layout is enabled again, but a pull starting at y 150 must still not
		// refresh.
		assertFalse(pull(activity, 150).isRefreshing());
	}

	/**
	 * The proxy answers every WebResourceRequest method with the parsed Uri, so only getUrl may be
	 * called. A boolean method such as isForMainFrame would throw ClassCastException.
	 */
	private static WebResourceRequest request(String url) {
		return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
				new Class[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
	}

	@Test
	public void linksOpenTheirAppsAndPortalLinksStay() {
		MainActivity activity = launch();
		// Cleared so getNextStartedActivity sees only the intents the link taps below start.
		shadowOf(activity).clearNextStartedActivities();
		WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(webView(activity), request("tel:123")));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:123", dial.getDataString());
		assertTrue(client.shouldOverrideUrlLoading(webView(activity), request("sms:123?body=hi")));
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The expected intent carries the bare smsto: scheme, with the query's body moved into the
		// sms_body extra.
		assertEquals("smsto:", sms.getDataString());
		assertEquals("hi", sms.getStringExtra("sms_body"));
		assertTrue(client.shouldOverrideUrlLoading(webView(activity), request("mailto:a@b.example")));
		assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
		// False lets the WebView load portal links itself, and no activity is started.
		assertFalse(client.shouldOverrideUrlLoading(webView(activity), request("https://portal.example/news")));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(webView(activity), request("https://other.example/")));
		Intent outside = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://other.example/", outside.getDataString());
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. Each link must still return true.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String unhandled : new String[]{"unknown:thing", "tel:123", "sms:123", "mailto:a@b.example"}) {
			assertTrue(client.shouldOverrideUrlLoading(webView(activity), request(unhandled)));
		}
	}

	private static Intent link(String url) {
		// The url value is appended without encoding, so the test controls exactly what follows
		// the query key.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("cynetec://open?url=" + url));
	}

	@Test
	public void deepLinkLoadsItsPageAndDropsASecondWithinThreeSeconds() {
		MainActivity activity = launch();
		controller.newIntent(link("/some/page"));
		assertEquals("https://portal.example/some/page", shadowOf(webView(activity)).getLastLoadedUrl());
		// Arrives inside the three-second window, so the page from the first link stays loaded.
		controller.newIntent(link("/other"));
		assertEquals("https://portal.example/some/page", shadowOf(webView(activity)).getLastLoadedUrl());
		// Advances the paused main looper's clock by three seconds, which reopens the window for
		// the same link.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		controller.newIntent(link("/other"));
		assertEquals("https://portal.example/other", shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void deepLinkLeavingThePortalHostLoadsNothing() {
		MainActivity activity = launch();
		controller.newIntent(link("@other.example"));
		assertEquals("https://portal.example", shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void notificationDialogShowsBothTextsAndHides() {
		launch("Title", "Body");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("Body", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
		dialog.findViewById(R.id.btnHide).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void notificationWithAnEmptyBodyShowsNoDialog() {
		// An empty body must suppress the dialog even with a title.
		launch("Title", "");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backGoesBackInThePageThenLeaves() {
		MainActivity activity = launch();
		// While the WebView can go back, back steps in its history and the activity stays; once it
		// cannot, back finishes the activity.
		shadowOf(webView(activity)).setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadowOf(webView(activity)).setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	private static WebChromeClient.FileChooserParams chooser() {
		// Minimal chooser parameters: createIntent gives the GET_CONTENT intent the app must
		// launch, and the other values are fixed.
		return new WebChromeClient.FileChooserParams() {
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
			public int getMode() { return MODE_OPEN_MULTIPLE; }
			public String[] getAcceptTypes() { return new String[0]; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
		};
	}

	@Test
	public void pickedFilesReachThePage() {
		MainActivity activity = launch();
		WebChromeClient chrome = shadowOf(webView(activity)).getWebChromeClient();
		List<Uri[]> answers = new ArrayList<>();
		Uri first = Uri.parse("content://files/1");
		Uri second = Uri.parse("content://files/2");
		assertTrue(chrome.onShowFileChooser(webView(activity), answers::add, chooser()));
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
		// A result with a single data Uri must reach the page as an array of one.
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(first));
		chrome.onShowFileChooser(webView(activity), answers::add, chooser());
		ClipData clip = ClipData.newRawUri("files", first);
		clip.addItem(new ClipData.Item(second));
		Intent several = new Intent();
		several.setClipData(clip);
		// Several files arrive as ClipData items and must reach the page in clip order, here first
		// then second.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, several);
		assertArrayEquals(new Uri[]{first}, answers.get(0));
		assertArrayEquals(new Uri[]{first, second}, answers.get(1));
		// The callback is cleared once answered.
		assertNull(activity.filePathCallback);
	}

	@Test
	public void replacedOrCancelledChooserAnswersNullAndAResultWhileStoppedWaitsForStart() {
		MainActivity activity = launch();
		WebChromeClient chrome = shadowOf(webView(activity)).getWebChromeClient();
		List<Uri[]> replaced = new ArrayList<>();
		List<Uri[]> cancelled = new ArrayList<>();
		chrome.onShowFileChooser(webView(activity), replaced::add, chooser());
		// Opening a second chooser must answer the first with null.
		chrome.onShowFileChooser(webView(activity), cancelled::add, chooser());
		assertEquals(1, replaced.size());
		assertNull(replaced.get(0));
		controller.pause().stop();
		// A cancellation delivered while stopped must wait and reach the page only after start, as
		// null.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isEmpty());
		controller.start();
		assertEquals(1, cancelled.size());
		assertNull(cancelled.get(0));
	}

	@Test
	public void fullScreenVideoCoversTheWindowUntilItLeaves() {
		MainActivity activity = launch();
		WebChromeClient chrome = shadowOf(webView(activity)).getWebChromeClient();
		// Portrait is the orientation expected back after the video is hidden, even though
		// landscape is set while it shows.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		View video = new View(activity);
		boolean[] told = {false, false};
		chrome.onShowCustomView(video, () -> told[0] = true);
		assertSame(activity.getWindow().getDecorView(), video.getParent());
		// -1 is MATCH_PARENT, so the video fills the decor view.
		assertEquals(-1, video.getLayoutParams().height);
		// A second video while one shows is refused through its own callback.
		chrome.onShowCustomView(new View(activity), () -> told[1] = true);
		assertTrue(told[1]);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		chrome.onHideCustomView();
		assertNull(video.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(told[0]);
	}

	private void startPortal() throws Exception {
		portal = new PortalStub();
		System.setProperty("portal.url", portal.url());
	}

	@Test
	public void tokenIsStoredAndRegisteredWithTheSameInstallIdEachLaunch() throws Exception {
		startPortal();
		// A fixed device id makes phone_id predictable.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "phone-1");
		launch();
		String request = nextPortalRequest();
		String token = prefs.getString("APP_FIRE_BASE_TOKEN", "");
		assertTrue(token.length() > 0);
		// The stub records method, path, authorization and body in that order. Authorization is
		// null here because no API token is stored yet.
		assertTrue(request, request.startsWith("POST /front/starter/set-app-install null "));
		// The JSON body starts at the first brace of the recorded line.
		JSONObject body = new JSONObject(request.substring(request.indexOf('{')));
		assertEquals("phone-1", body.getString("phone_id"));
		assertEquals(token, body.getString("firebase_token"));
		// After a full destroy a fresh launch must send the same app_uuid.
		controller.pause().stop().destroy();
		launch();
		String again = nextPortalRequest();
		assertEquals(body.getString("app_uuid"), new JSONObject(again.substring(again.indexOf('{'))).getString("app_uuid"));
	}

	@Test
	public void pageApiTokenSendsTheNextRegistrationToTheProfile() throws Exception {
		startPortal();
		MainActivity activity = launch();
		// Consumes the first launch's registration so the next read is the second launch's.
		nextPortalRequest();
		((WebBridge) shadowOf(webView(activity)).getJavascriptInterface("WebViewAndroidBridge")).setApiToken("api-1");
		assertEquals("api-1", prefs.getString("APP_API_TOKEN", ""));
		// With an API token stored, the next launch must register the token at the profile
		// endpoint with a Bearer header.
		launch();
		String request = nextPortalRequest();
		assertTrue(request, request.startsWith("POST /panel/user/profile/settings/update-firebase-token Bearer api-1 {\"token\":"));
	}

	@Test
	public void cookieIsRestoredAtLaunchAndSavedAfterEachPage() {
		prefs.edit().putString("APP_COOKIE", "sid=1").commit();
		MainActivity activity = launch();
		CookieManager cookies = CookieManager.getInstance();
		// Launch must put the saved cookie back into CookieManager for the portal URL.
		assertEquals("sid=1", cookies.getCookie("https://portal.example"));
		WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
		cookies.setCookie("https://portal.example", "sid=2");
		client.onPageFinished(webView(activity), "https://portal.example");
		assertEquals("sid=2", prefs.getString("APP_COOKIE", ""));
		cookies.removeAllCookies(null);
		// With no cookie present, finishing a page must keep the last saved value rather than
		// overwrite it.
		client.onPageFinished(webView(activity), "https://portal.example");
		assertEquals("sid=2", prefs.getString("APP_COOKIE", ""));
	}
}
