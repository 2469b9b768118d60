// Stand-in for the WorkManager job runner and its task executor.
package jobs;

import executors.SerialExecutor;

public final class JobRunner {
	public final SerialExecutor taskExecutor = new SerialExecutor();
}
