// Stand-in for the Play services task completion source.
package tasks;

public final class CompletionSource {
	public final TaskImpl task = new TaskImpl();

	public void complete(Object value) {
		task.complete(value);
	}
}
