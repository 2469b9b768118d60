// Stand-in for the AndroidX AppCompat alert dialog.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

public final class AppDialog extends AlertDialog {
	public AppDialog(Context context) {
		super(context);
	}

	public static void runDeferred(AppDialog dialog) {
		dialog.onBackPressed();
	}
}
