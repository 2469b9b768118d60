// Stand-in for the AndroidX back-press dispatcher: the last enabled callback takes the press.
package compat;

import java.util.ArrayList;

import app.ui.BackCallbackHolder;

public final class BackDispatcher {
	private final ArrayList<BackCallbackHolder> callbacks = new ArrayList<>();

	/**
	 * The owner is ignored here; AndroidX ties the callback to the owner's lifecycle.
	 */
	public void addCallback(Object owner, BackCallbackHolder callback) {
		callbacks.add(callback);
	}

	public boolean dispatch() {
		for (int index = callbacks.size() - 1; index >= 0; index--) {
			if (callbacks.get(index).enabled) {
				callbacks.get(index).handleOnBackPressed();
				return true;
			}
		}
		return false;
	}
}
