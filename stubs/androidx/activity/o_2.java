// Stand-in for the AndroidX Activity edge-to-edge defaults: the light and dark scrims.
package androidx.activity;

import android.graphics.Color;

public final class o_2 {
	public static final int a = Color.argb(0xe6, 0xff, 0xff, 0xff);
	public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
