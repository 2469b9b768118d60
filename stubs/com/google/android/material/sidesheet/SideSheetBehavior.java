// Stand-in for the Material side sheet behaviour: its drag helper and state.
package com.google.android.material.sidesheet;

import drag.DragHelper;

public final class SideSheetBehavior {
	public DragHelper i;
	public int h;

	public void r(int state) {
		h = state;
	}
}
