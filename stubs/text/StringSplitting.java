// Stand-in for the Kotlin standard library's split on literal delimiters.
package text;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class StringSplitting {
	/** Empty parts, the trailing one included, are kept. */
	public static List split(String text, String delimiter) {
		List<String> parts = new ArrayList<>();
		for (IntRange range : SequencesKt.asIterable(delimitedRanges(text, new String[]{delimiter}))) {
			parts.add(StringsKt.substring(text, range));
		}
		return parts;
	}

	public static Sequence<IntRange> delimitedRanges(String text, String[] delimiters) {
		return () -> new RangeIterator(text, delimiters);
	}
}
