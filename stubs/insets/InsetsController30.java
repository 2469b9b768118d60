// Stand-in for the AndroidX insets controller on API 30+: hides through the platform controller.
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import controls.InsetsControllerBase;
import views.ViewHolder;

public final class InsetsController30 extends InsetsControllerBase {
	public final WindowInsetsController controller;
	public final ViewHolder holder;
	public Window window;

	public InsetsController30(WindowInsetsController controller, ViewHolder holder) {
		this.controller = controller;
		this.holder = holder;
	}

	@Override
	public void hide(int types) {
		controller.hide(types);
	}
}
