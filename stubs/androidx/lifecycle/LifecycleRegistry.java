// Stand-in for the AndroidX Lifecycle registry: the current state and the observers told of each event.
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry {
	public LifecycleState state = LifecycleState.INITIALIZED;
	private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

	/**
	 * No catch-up events on add, unlike AndroidX.
	 */
	public void addObserver(LifecycleObserver observer) {
		observers.add(observer);
	}

	public void handleLifecycleEvent(LifecycleEvent event) {
		state = event.state;
		for (LifecycleObserver observer : new ArrayList<>(observers)) {
			observer.onStateChanged(event);
		}
	}
}
