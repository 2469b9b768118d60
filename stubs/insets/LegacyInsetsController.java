// Stand-in for the AndroidX insets controller before API 30: hides with system-UI flags.
package insets;

import android.view.View;
import android.view.Window;

import controls.InsetsControllerBase;
import views.ViewHolder;

public final class LegacyInsetsController extends InsetsControllerBase {
	public final Window window;
	public final ViewHolder holder;

	public LegacyInsetsController(Window window, ViewHolder holder) {
		this.window = window;
		this.holder = holder;
	}

	@Override
	public void hide(int types) {
		// Only values 1 and 2 count; AndroidX also hides the keyboard.
		int flags = ((types & 1) != 0 ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0) | ((types & 2) != 0 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0);
		holder.view.setSystemUiVisibility(holder.view.getSystemUiVisibility() | flags);
	}
}
