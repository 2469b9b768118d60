// Stand-in for the Play services listener that tells its callback on the given executor.
package tasks;

import java.util.concurrent.Executor;

public final class CompleteListener implements TaskCompleteListener {
	public final Executor executor;
	public final TaskCompleteListener callback;

	public CompleteListener(Executor executor, TaskCompleteListener callback) {
		this.executor = executor;
		this.callback = callback;
	}

	@Override
	public void onTokenComplete(TaskImpl task) {
		executor.execute(() -> callback.onTokenComplete(task));
	}
}
