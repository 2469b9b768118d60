// Stand-in for the Kotlin standard library's iterator over the parts between delimiters.
package text;

import java.util.Iterator;

import kotlin.ranges.IntRange;

public final class RangeIterator implements Iterator<IntRange> {
	private final String text;
	private final String[] delimiters;
	private int start;
	private int searchFrom;
	private boolean done;

	public RangeIterator(String text, String[] delimiters) {
		this.text = text;
		this.delimiters = delimiters;
	}

	@Override
	public boolean hasNext() {
		return !done;
	}

	/** The part up to the nearest delimiter; an empty delimiter matches between every character. */
	@Override
	public IntRange next() {
		int at = -1;
		int length = 0;
		for (String delimiter : delimiters) {
			int found = searchFrom > text.length() ? -1 : text.indexOf(delimiter, searchFrom);
			if (found >= 0 && (at < 0 || found < at)) {
				at = found;
				length = delimiter.length();
			}
		}
		if (at < 0) {
			done = true;
			return new IntRange(start, text.length() - 1);
		}
		IntRange range = new IntRange(start, at - 1);
		start = at + length;
		searchFrom = length == 0 ? start + 1 : start;
		return range;
	}
}
