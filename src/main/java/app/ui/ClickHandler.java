/*
 * One click listener serves several targets, chosen by the mode given at construction: 0 dismisses
 * a dialog, 2 clears a text field, 3 toggles a dropdown, and the default case flips password
 * masking. The target must be of the type its mode casts to, or the cast throws
 * ClassCastException.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dialogs.AppDialog;
import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;

public final class ClickHandler implements View.OnClickListener {
	public final int mode;
	public final Object target;

	public ClickHandler(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View it) {
		switch (mode) {
			case 0:
				((AppDialog) target).dismiss();
				break;
			case 1:
				((com.google.android.material.datepicker.l_2) target).B();
				throw null;
			case 2:
				ClearTextDelegate clearDelegate = (ClearTextDelegate) target;
				EditText editText = clearDelegate.editText;
				// Without an attached EditText the click does nothing, not even an icon refresh.
				if (editText != null) {
					Editable text = editText.getText();
					if (text != null) text.clear();
					clearDelegate.refreshIconState();
				}
				break;
			case 3:
				((DropdownDelegate) target).toggleDropdown();
				break;

			default:
				PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) target;
				TextView passwordView = toggleDelegate.editText;
				if (passwordView != null) {
					// The caret end is read before the transformation changes and put back
					// afterwards; a negative end, meaning no selection, is not restored.
					int selectionEnd = passwordView.getSelectionEnd();
					TextView currentView = toggleDelegate.editText;
					// Masked text (a PasswordTransformationMethod) becomes plain, and anything
					// else, including no transformation at all, becomes masked.
					if (currentView != null && (currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
						toggleDelegate.editText.setTransformationMethod(null);
					} else {
						toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					if (selectionEnd >= 0) toggleDelegate.editText.setSelection(selectionEnd);
					toggleDelegate.refreshIconState();
				}
				break;
		}
	}
}
