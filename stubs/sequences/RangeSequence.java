// Stand-in for the Kotlin standard library's sequence of delimited ranges.
package sequences;

public final class RangeSequence {
	public final String text;
	public final String[] delimiters;

	public RangeSequence(String text, String[] delimiters) {
		this.text = text;
		this.delimiters = delimiters;
	}
}
