// Stand-in for the Material dropdown end icon; there is no icon here to check.
package textfield;

import android.widget.AutoCompleteTextView;

public final class DropdownDelegate {
	public AutoCompleteTextView autoCompleteView;
	public boolean popupShowing;
	public long lastTouchTime;

	public void toggleDropdown() {
		if (popupShowing) {
			autoCompleteView.dismissDropDown();
		} else {
			autoCompleteView.showDropDown();
		}
	}

	public void setIconChecked(boolean checked) {
	}
}
