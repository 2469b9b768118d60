// Stand-in for the AndroidX registry's lifecycle observer: the callback is live from start to stop.
package results;

import android.content.Intent;

import androidx.activity.l_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.LifecycleObserver;

import result.ActivityResult;
import result.ActivityResultCallback;

public final class RegistryObserver implements LifecycleObserver {
	public final l_2 registry;
	public final String key;
	public final ActivityResultCallback callback;
	public final y_2 contract;

	public RegistryObserver(l_2 registry, String key, ActivityResultCallback callback, y_2 contract) {
		this.registry = registry;
		this.key = key;
		this.callback = callback;
		this.contract = contract;
	}

	@Override
	public void onStateChanged(androidx.lifecycle.l_2 event) {
		if (event == androidx.lifecycle.l_2.ON_START) {
			registry.callbacks.put(key, this);
			ActivityResult kept = registry.pending.remove(key);
			if (kept != null) {
				deliver(kept.resultCode, kept.data);
			}
		} else if (event == androidx.lifecycle.l_2.ON_STOP) {
			registry.callbacks.remove(key);
		} else if (event == androidx.lifecycle.l_2.ON_DESTROY) {
			registry.unregister(key);
		}
	}

	public void deliver(int resultCode, Intent data) {
		callback.onActivityResult(contract.parseResult(resultCode, data));
	}
}
