// Stand-in for the AndroidX view drag helper; nothing drags here, so it is never settling.
package drag;

public final class DragHelper {
	public boolean continueSettling() {
		return false;
	}
}
