// Stand-in for the AndroidX process lifecycle owner: its start and resume counters, flags and registry.
package androidx.lifecycle;

public final class B_2 {
	public int a;
	public int b;
	public boolean c;
	public boolean d;
	public final t_2 f = new t_2();
}
