// Stand-in for the AndroidX typeface compat: the typeface of the first fetched font file.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import core.FontResult;

public final class TypefaceFactory {
	public static Typeface create(Context context, FontResult[] fonts, int style) {
		// Takes the first font whatever its result code; AndroidX picks the closest match for the
		// style.
		return Typeface.create(Typeface.createFromFile(fonts[0].uri.getPath()), style);
	}
}
