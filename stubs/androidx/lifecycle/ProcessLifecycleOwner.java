// Stand-in for the AndroidX process lifecycle owner: its start and resume counters, flags and registry.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
	public int startedCounter;
	public int resumedCounter;
	public boolean pauseSent;
	public boolean stopSent;
	public final LifecycleRegistry registry = new LifecycleRegistry();
}
