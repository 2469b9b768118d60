// Stand-in for the Play services default task executor, the main thread.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
	public static final Executor DEFAULT = MainExecutors.mainThread;
}
