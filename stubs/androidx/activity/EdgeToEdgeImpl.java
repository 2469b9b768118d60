// Stand-in for the AndroidX Activity edge-to-edge before API 30, through system-UI flags.
package androidx.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class EdgeToEdgeImpl {
	public void setUp(SystemBarStyle status, SystemBarStyle navigation, Window window, View view, boolean dark, boolean navigationDark) {
		window.setStatusBarColor(status.scrim(dark));
		window.setNavigationBarColor(navigation.scrim(navigationDark));
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | (dark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
				| (navigationDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
	}

	/**
	 * Every subclass here, Api30 included, gets short edges; the AndroidX API 30 variant requests
	 * the always cutout mode.
	 */
	public void adjustLayoutInDisplayCutoutMode(Window window) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		window.setAttributes(attributes);
	}
}
