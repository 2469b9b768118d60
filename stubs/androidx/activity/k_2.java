// Stand-in for the AndroidX Activity holder of one pending runnable.
package androidx.activity;

public final class k_2 {
	public Runnable b;
}
