// Stand-in for the AndroidX AppCompat alert parameters.
package compat;

import android.view.View;

public final class AlertParams {
	public View view;
}
