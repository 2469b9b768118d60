// Stand-in for the Material sheet settle runnable.
package sheets;

public final class SettleRunnable {
	public boolean posted;
	public Object behavior;
	public int targetState;

	public void settle(int state) {
		targetState = state;
		posted = true;
	}
}
