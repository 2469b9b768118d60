// Stand-in for the Play services task: a result and the listeners told once it is set.
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskImpl {
	public final ConcurrentLinkedQueue<TaskCompleteListener> listenerQueue = new ConcurrentLinkedQueue<>();
	private boolean complete;
	private Object result;

	public synchronized boolean isSuccessful() {
		return complete;
	}

	public synchronized Object getResult() {
		return result;
	}

	/**
	 * A second call overwrites the result, where Play services throws.
	 */
	public void complete(Object value) {
		synchronized (this) {
			result = value;
			complete = true;
		}
		flushIfComplete();
	}

	/** Each listener is told once, whether it was added before or after completion. */
	public void flushIfComplete() {
		if (isSuccessful()) {
			for (TaskCompleteListener listener; (listener = listenerQueue.poll()) != null; ) {
				listener.onTokenComplete(this);
			}
		}
	}
}
