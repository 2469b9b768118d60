// Stand-in for the Play services main-thread executor holder.
package tasks;

public final class MainExecutors {
	public static final MainThreadExecutor mainThread = new MainThreadExecutor();
}
