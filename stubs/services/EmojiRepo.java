// Stand-in for the AndroidX Emoji2 metadata repository.
package services;

import android.graphics.Typeface;

public final class EmojiRepo {
	public final Typeface typeface;
	public final Object metadata;

	public EmojiRepo(Typeface typeface, Object metadata) {
		this.typeface = typeface;
		this.metadata = metadata;
	}
}
