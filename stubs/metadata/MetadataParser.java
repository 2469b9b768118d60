// Stand-in for the AndroidX Emoji2 metadata reader: the font's bytes, read-only.
package metadata;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MetadataParser {
	public static ByteBuffer parse(MappedByteBuffer buffer) {
		return buffer.asReadOnlyBuffer();
	}
}
