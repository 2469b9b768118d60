// Stand-in for the AndroidX Activity edge-to-edge on API 30+, through the window insets controller.
package androidx.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import app.ui.InsetsCompat;

public final class EdgeToEdgeApi30 extends EdgeToEdgeImpl {
	@Override
	public void setUp(SystemBarStyle status, SystemBarStyle navigation, Window window, View view, boolean dark, boolean navigationDark) {
		InsetsCompat.disableFitSystemWindows(window);
		window.setStatusBarColor(status.scrim(dark));
		window.setNavigationBarColor(navigation.scrim(navigationDark));
		WindowInsetsController controller = window.getInsetsController();
		if (dark) {
			InsetsCompat.clearLightStatusBars(controller);
		} else {
			InsetsCompat.setLightStatusBars(controller);
		}
		// A dark navigation bar leaves the light appearance untouched here; AndroidX clears it.
		if (!navigationDark) {
			InsetsCompat.setLightNavigationBars(controller);
		}
	}
}
