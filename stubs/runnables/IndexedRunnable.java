// Stand-in for a WorkManager runnable picked by index; nothing is scheduled here.
package runnables;

import jobs.JobRunner;

public final class IndexedRunnable implements Runnable {
	public final int index;
	public final JobRunner runner;

	public IndexedRunnable(int index, JobRunner runner) {
		this.index = index;
		this.runner = runner;
	}

	@Override
	public void run() {
	}
}
