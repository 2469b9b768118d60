// Stand-in for the Material clear-text end icon; there is no icon here to show or animate.
package textfield;

import android.widget.EditText;

public final class ClearTextDelegate {
	public EditText editText;

	public void refreshIconState() {
		animateIcon(editText != null && editText.length() > 0);
	}

	public void animateIcon(boolean show) {
	}
}
