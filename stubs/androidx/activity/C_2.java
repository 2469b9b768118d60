// Stand-in for the AndroidX Activity system-bar style: a scrim for light and one for dark.
package androidx.activity;

import functions.DarkThemeDetector;

public final class C_2 {
	public final int lightScrim;
	public final int darkScrim;
	public final DarkThemeDetector detector;

	public C_2(int lightScrim, int darkScrim, DarkThemeDetector detector) {
		this.lightScrim = lightScrim;
		this.darkScrim = darkScrim;
		this.detector = detector;
	}

	public int scrim(boolean dark) {
		return dark ? darkScrim : lightScrim;
	}
}
