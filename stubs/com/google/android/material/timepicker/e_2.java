// Stand-in for a Material time picker type.
package com.google.android.material.timepicker;

public class e_2 {
	public void m() {
	}
}
