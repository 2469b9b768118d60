// Stand-in for the AndroidX Lifecycle state enum.
package androidx.lifecycle;

public enum m_2 {
	DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
