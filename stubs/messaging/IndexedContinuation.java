// Stand-in for the Firebase messaging continuation: hands on the task's result.
package messaging;

import tasks.TaskImpl;

public final class IndexedContinuation {
	public final int index;

	public IndexedContinuation(int index) {
		this.index = index;
	}

	public Object then(TaskImpl task) {
		return task.getResult();
	}
}
