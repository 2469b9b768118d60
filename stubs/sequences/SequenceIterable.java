// Stand-in for the Kotlin standard library's Iterable view of a sequence.
package sequences;

import java.util.Iterator;

import ranges.IndexRange;
import text.RangeIterator;

public final class SequenceIterable implements Iterable<IndexRange> {
	public final RangeSequence sequence;

	public SequenceIterable(RangeSequence sequence) {
		this.sequence = sequence;
	}

	@Override
	public Iterator<IndexRange> iterator() {
		return new RangeIterator(sequence.text, sequence.delimiters);
	}
}
