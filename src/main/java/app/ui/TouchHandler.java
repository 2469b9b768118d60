package app.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;
import textfield.DropdownDelegate;

public final class TouchHandler implements View.OnTouchListener {
	public final int mode;
	public final Object target;

	public TouchHandler(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (mode) {
			case 0:
				// Action 0 is ACTION_DOWN. It records the raw Y where the touch started and does
				// not consume the event.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((Ref.FloatRef) target).element = event.getRawY();
				}
				return false;
			default:
				DropdownDelegate dropdown = (DropdownDelegate) target;
				// On ACTION_UP, a tap more than 300 ms after the last one resets popupShowing. A clock
				// moving backwards gives a negative elapsed time, which also resets it.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					long elapsed = System.currentTimeMillis() - dropdown.lastTouchTime;
					if (!(0 <= elapsed && elapsed <= 300)) {
						dropdown.popupShowing = false;
					}
					dropdown.toggleDropdown();
					dropdown.popupShowing = true;
					dropdown.lastTouchTime = System.currentTimeMillis();
				}
				return false;
		}
	}
}
