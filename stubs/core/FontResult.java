// Stand-in for the AndroidX font provider's fetch result.
package core;

import android.net.Uri;

public final class FontResult {
	public int resultCode;
	public Uri uri;
}
