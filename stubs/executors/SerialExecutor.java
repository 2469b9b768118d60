// Stand-in for the WorkManager serial executor: one task at a time.
package executors;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
	@Override
	public synchronized void execute(Runnable task) {
		task.run();
	}
}
