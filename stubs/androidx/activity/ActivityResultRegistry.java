// Stand-in for the AndroidX activity-result registry: request codes, live callbacks and results kept while stopped.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import result.ActivityResult;
import results.RegistryObserver;

public final class ActivityResultRegistry {
	public final LinkedHashMap lifecycleRecords = new LinkedHashMap();
	public final HashMap<String, Integer> codes = new HashMap<>();
	public final HashMap<String, RegistryObserver> callbacks = new HashMap<>();
	public final HashMap<String, ActivityResult> pending = new HashMap<>();
	private final Activity activity;
	private int nextCode = 0x10000;

	public ActivityResultRegistry(Activity activity) {
		this.activity = activity;
	}

	public void registerKey(String key) {
		// Codes here are handed out in order from 0x10000; the AndroidX registry picks random
		// codes at or above that value.
		if (!codes.containsKey(key)) {
			codes.put(key, nextCode++);
		}
	}

	public void launch(String key, Intent intent) {
		activity.startActivityForResult(intent, codes.get(key));
	}

	/** False when the request code is not one of this registry's. */
	public boolean dispatch(int requestCode, int resultCode, Intent data) {
		for (Map.Entry<String, Integer> entry : codes.entrySet()) {
			if (entry.getValue() == requestCode) {
				RegistryObserver observer = callbacks.get(entry.getKey());
				if (observer != null) {
					observer.deliver(resultCode, data);
				} else {
					pending.put(entry.getKey(), new ActivityResult(resultCode, data));
				}
				return true;
			}
		}
		return false;
	}

	public void unregister(String key) {
		codes.remove(key);
		callbacks.remove(key);
		pending.remove(key);
		lifecycleRecords.remove(key);
	}
}
