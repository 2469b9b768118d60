// Stand-in for the Kotlin standard library's split on literal delimiters.
package text;

import java.util.ArrayList;
import java.util.List;

import ranges.IndexRange;
import sequences.RangeSequence;
import sequences.SequenceIterable;

public final class StringSplitting {
	/** Empty parts, the trailing one included, are kept. */
	public static List split(String text, String delimiter) {
		List<String> parts = new ArrayList<>();
		for (IndexRange range : new SequenceIterable(delimitedRanges(text, new String[]{delimiter}))) {
			parts.add(substring(text, range));
		}
		return parts;
	}

	public static RangeSequence delimitedRanges(String text, String[] delimiters) {
		return new RangeSequence(text, delimiters);
	}

	public static String substring(String text, IndexRange range) {
		return text.substring(range.start, range.end);
	}
}
