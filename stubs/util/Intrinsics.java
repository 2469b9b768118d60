// Stand-in for the Kotlin runtime's null checks.
package util;

public final class Intrinsics {
	public static void checkNotNullParameter(Object value, String name) {
		if (value == null) {
			throw new NullPointerException("Parameter specified as non-null is null: " + name);
		}
	}

	public static void checkNotNullExpressionValue(Object value, String expression) {
		if (value == null) {
			throw new NullPointerException(expression + " must not be null");
		}
	}
}
