// Stand-in for the AndroidX registry's per-key lifecycle record.
package results;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

public final class LifecycleRecord {
	public final LifecycleRegistry lifecycle;
	public final ArrayList observers = new ArrayList();

	public LifecycleRecord(LifecycleRegistry lifecycle) {
		this.lifecycle = lifecycle;
	}
}
