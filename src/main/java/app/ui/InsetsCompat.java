/*
 * Thin static wrappers around platform window-insets calls, each forwarding its arguments
 * unchanged to one framework method, while noOp does nothing. These framework APIs exist only from
 * API level 30, so callers must check the device's SDK level before calling in.
 */
package app.ui;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

/** WindowInsets 相關的平台 API 呼叫集中在這一檔。 */
public abstract class InsetsCompat {
	public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
		return new WindowInsetsAnimation.Bounds(lower, upper);
	}

	public static WindowInsetsAnimation createAnimation(int types, Interpolator interpolator, long durationMillis) {
		return new WindowInsetsAnimation(types, interpolator, durationMillis);
	}

	public static void noOp() {
	}

	public static void disableFitSystemWindows(android.view.Window window) {
		window.setDecorFitsSystemWindows(false);
	}

	public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
		builder.setInsets(type, insets);
	}

	public static void setLightStatusBars(WindowInsetsController controller) {

		// The first argument is the value and the second the mask, so only the light-status-bar
		// bit is set and other appearance flags stay as they are.
		controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	}

	public static void clearLightStatusBars(WindowInsetsController controller) {

		// A value of 0 under the same mask clears just that bit.
		controller.setSystemBarsAppearance(0,
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	}

	public static void setLightNavigationBars(WindowInsetsController controller) {

		controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
	}

}
