// Stand-in for the Kotlin runtime's float reference.
package refs;

public final class FloatHolder {
	public float value;
}
