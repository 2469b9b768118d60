// Stand-in for a Material date picker type.
package com.google.android.material.datepicker;

public class l_2 {
	public void B() {
	}
}
