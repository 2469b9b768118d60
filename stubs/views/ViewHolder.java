// Stand-in for the AndroidX view holder that insets controllers keep.
package views;

import android.view.View;

public final class ViewHolder {
	public final View view;

	public ViewHolder(View view) {
		this.view = view;
	}
}
