package app.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Ref;

import tv.cynetec.app.MainActivity;

/**
 * Holds the activity, an offset and a shared float holder for the scroll-up check.
 */
public final class ScrollUpCheck implements SwipeRefreshLayout.OnChildScrollUpCallback {
	public final MainActivity activity;
	public final float offset;
	public final Ref.FloatRef touchStartY;

	public ScrollUpCheck(Ref.FloatRef touchStartY, float offset, MainActivity activity) {
		this.touchStartY = touchStartY;
		this.offset = offset;
		this.activity = activity;
	}

	/**
	 * True keeps the refresh from starting: the touch began below the offset, or the page is not
	 * at its top.
	 */
	@Override
	public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
		// Strictly greater, so a touch that starts exactly at offset can still refresh. The holder
		// is shared, so this reads whatever value its other users last stored.
		return touchStartY.element > offset || ((WebView) activity.binding.second).getScrollY() > 0;
	}
}
