// Stand-in for the AndroidX Emoji2 font loader; no font provider is here, so its fetch finds no font.
package androidx.emoji2.text;

import android.content.Context;

import core.FontResult;
import metadata.LoaderCallback;

public final class l_2 {
	public Context a;
	public final Object d = new Object();
	public LoaderCallback h;

	public FontResult c() {
		FontResult result = new FontResult();
		result.resultCode = 1;
		return result;
	}

	public void b() {
		synchronized (d) {
			h = null;
		}
	}
}
