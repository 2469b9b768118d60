// Stand-in for the AndroidX registry's per-key lifecycle record.
package results;

import androidx.lifecycle.t_2;

import java.util.ArrayList;

public final class LifecycleRecord {
	public final t_2 lifecycle;
	public final ArrayList observers = new ArrayList();

	public LifecycleRecord(t_2 lifecycle) {
		this.lifecycle = lifecycle;
	}
}
