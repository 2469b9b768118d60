// Stand-in for the AndroidX registry's lifecycle observer: the callback is live from start to stop.
package results;

import android.content.Intent;

import androidx.activity.ActivityResultRegistry;
import androidx.fragment.app.ActivityResultContract;
import androidx.lifecycle.LifecycleEvent;
import androidx.lifecycle.LifecycleObserver;

import result.ActivityResult;
import result.ActivityResultCallback;

public final class RegistryObserver implements LifecycleObserver {
	public final ActivityResultRegistry registry;
	public final String key;
	public final ActivityResultCallback callback;
	public final ActivityResultContract contract;

	public RegistryObserver(ActivityResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
		this.registry = registry;
		this.key = key;
		this.callback = callback;
		this.contract = contract;
	}

	@Override
	public void onStateChanged(LifecycleEvent event) {
		if (event == LifecycleEvent.ON_START) {
			registry.callbacks.put(key, this);
			ActivityResult kept = registry.pending.remove(key);
			if (kept != null) {
				deliver(kept.resultCode, kept.data);
			}
		} else if (event == LifecycleEvent.ON_STOP) {
			registry.callbacks.remove(key);
		} else if (event == LifecycleEvent.ON_DESTROY) {
			registry.unregister(key);
		}
	}

	public void deliver(int resultCode, Intent data) {
		callback.onActivityResult(contract.parseResult(resultCode, data));
	}
}
