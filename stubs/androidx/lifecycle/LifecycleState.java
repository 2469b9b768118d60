// Stand-in for the AndroidX Lifecycle state enum.
package androidx.lifecycle;

public enum LifecycleState {
	DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
