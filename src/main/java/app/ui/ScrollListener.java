/*
 * Turns pull-to-refresh on only while the watched view is scrolled to its very top, where scrollY
 * is 0, and off at any other position, by toggling the SwipeRefreshLayout held in the activity's
 * binding.
 */
package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import support.Holder;

import tv.cynetec.app.MainActivity;

public final class ScrollListener implements View.OnScrollChangeListener {
	public final MainActivity activity;

	public ScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		MainActivity activity = this.activity;
		int t = scrollY;
		// 只有捲到最頂端時才允許下拉重新整理
		boolean top = (t == 0);
		Holder binding = activity.binding;
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) binding.first;
		refresh.setEnabled(top);
	}
}
