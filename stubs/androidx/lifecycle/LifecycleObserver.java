// Stand-in for the AndroidX Lifecycle event observer.
package androidx.lifecycle;

public interface LifecycleObserver {
	void onStateChanged(LifecycleEvent event);
}
