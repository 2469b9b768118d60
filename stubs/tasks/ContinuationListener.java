// Stand-in for the Play services continuation: completes the next task with what the continuation makes.
package tasks;

import java.util.concurrent.Executor;

import messaging.IndexedContinuation;

public final class ContinuationListener implements TaskCompleteListener {
	public final Executor executor;
	public final IndexedContinuation continuation;
	public final TaskImpl next;

	public ContinuationListener(Executor executor, IndexedContinuation continuation, TaskImpl next) {
		this.executor = executor;
		this.continuation = continuation;
		this.next = next;
	}

	@Override
	public void onTokenComplete(TaskImpl task) {
		executor.execute(() -> next.complete(continuation.then(task)));
	}
}
