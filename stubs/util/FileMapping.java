// Stand-in for the AndroidX helper that maps a font file into memory.
package util;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileMapping {
	public static MappedByteBuffer map(Context context, Uri uri) throws IOException {
		// Opens the path as a file and throws on failure; AndroidX goes through the content
		// resolver and returns null.
		try (FileChannel channel = new FileInputStream(uri.getPath()).getChannel()) {
			return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
		}
	}
}
