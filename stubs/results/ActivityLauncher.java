// Stand-in for the AndroidX activity-result launcher of one registry key.
package results;

import androidx.activity.ActivityResultRegistry;
import androidx.fragment.app.ActivityResultContract;

public final class ActivityLauncher {
	public final ActivityResultRegistry registry;
	public final String key;
	public final ActivityResultContract contract;

	public ActivityLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
		this.registry = registry;
		this.key = key;
		this.contract = contract;
	}

	public void launch(Object input) {
		registry.launch(key, contract.createIntent(input));
	}
}
