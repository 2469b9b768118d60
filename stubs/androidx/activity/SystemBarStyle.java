// Stand-in for the AndroidX Activity system-bar style: a scrim for light and one for dark.
package androidx.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
	public final int lightScrim;
	public final int darkScrim;
	public final Function1<Resources, Boolean> detector;

	public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detector) {
		this.lightScrim = lightScrim;
		this.darkScrim = darkScrim;
		this.detector = detector;
	}

	public int scrim(boolean dark) {
		return dark ? darkScrim : lightScrim;
	}
}
