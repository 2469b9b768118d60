// Stand-in for the AndroidX AppCompat alert dialog builder.
package support;

import android.content.Context;

import compat.AlertParams;
import dialogs.AppDialog;

public final class AlertBuilder {
	public final Context context;
	public final AlertParams params = new AlertParams();

	public AlertBuilder(Context context) {
		this.context = context;
	}

	public AppDialog create() {
		AppDialog dialog = new AppDialog(context);
		// Applies only the view, unlike AndroidX's builder.
		dialog.setView(params.view);
		return dialog;
	}
}
