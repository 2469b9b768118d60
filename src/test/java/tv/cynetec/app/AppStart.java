package tv.cynetec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalStub;

/**
 * Starts the app as the launcher does, with the portal stand-in on this machine, and prints what
 * the screen holds. Not part of the test suite: run it with -Dtest=AppStart. Optional -D
 * properties: link (a deep link handed on as a new intent), notification_title, notification_body.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		PortalStub portal = new PortalStub();
		// Set before launch, because ApiClient reads portal.url each time it sends.
		System.setProperty("portal.url", portal.url());
		// An unset property gives a null extra, which counts as no notification.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.putExtra("notification_title", System.getProperty("notification_title"))
				.putExtra("notification_body", System.getProperty("notification_body"));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		if (System.getProperty("link") != null) {
			// Sent after setup through onNewIntent, like a link that arrives while the app is
			// running.
			controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link"))));
		}
		MainActivity activity = controller.get();
		System.out.println("Loaded URL: " + shadowOf((WebView) activity.binding.second).getLastLoadedUrl());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog gives null when no dialog was made.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.tvTitle)).getText()
					+ " / " + ((TextView) dialog.findViewById(R.id.tvDescription)).getText());
		}
		// Up to 50 rounds of 100 ms, about five seconds. The looper is idled each round so work
		// posted to the main thread can run.
		for (int wait = 0; wait < 50 && portal.requests.isEmpty(); wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		System.out.println("Portal received: " + portal.requests);
		portal.server.stop(0);
	}
}
