// Stand-in for the AndroidX Emoji2 loader callback.
package metadata;

import services.EmojiRepo;

public interface LoaderCallback {
	void onLoaded(EmojiRepo repo);

	void onFailed(Throwable error);
}
