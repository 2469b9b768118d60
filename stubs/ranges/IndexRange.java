// Stand-in for the Kotlin standard library's index range, end exclusive.
package ranges;

public final class IndexRange {
	public final int start;
	public final int end;

	public IndexRange(int start, int end) {
		this.start = start;
		this.end = end;
	}
}
