// Stand-in for the AndroidX Lifecycle registry: the current state and the observers told of each event.
package androidx.lifecycle;

import java.util.ArrayList;

public final class t_2 {
	public m_2 c = m_2.INITIALIZED;
	private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

	public void a(LifecycleObserver observer) {
		observers.add(observer);
	}

	public void d(l_2 event) {
		c = event.state;
		for (LifecycleObserver observer : new ArrayList<>(observers)) {
			observer.onStateChanged(event);
		}
	}
}
