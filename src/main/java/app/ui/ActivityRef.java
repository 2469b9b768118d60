package app.ui;

import refs.FloatHolder;
import swipe.ScrollUpCallback;

import tv.cynetec.app.MainActivity;

/**
 * Holds the activity, an offset and a shared float holder for the scroll-up check.
 */
public final class ActivityRef implements ScrollUpCallback {
	public final MainActivity activity;
	public final float offset;
	public final FloatHolder owner;

	public ActivityRef(FloatHolder owner, float offset, MainActivity activity) {
		this.owner = owner;
		this.offset = offset;
		this.activity = activity;
	}
}
