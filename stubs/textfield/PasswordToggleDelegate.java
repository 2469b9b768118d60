// Stand-in for the Material password toggle end icon; there is no icon here to refresh.
package textfield;

import android.widget.EditText;

public final class PasswordToggleDelegate {
	public EditText editText;

	public void refreshIconState() {
	}
}
