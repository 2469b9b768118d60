// Stand-in for the AndroidX activity-result launcher of one registry key.
package results;

import androidx.activity.l_2;
import androidx.fragment.app.y_2;

public final class ActivityLauncher {
	public final l_2 registry;
	public final String key;
	public final y_2 contract;

	public ActivityLauncher(l_2 registry, String key, y_2 contract) {
		this.registry = registry;
		this.key = key;
		this.contract = contract;
	}

	public void launch(Object input) {
		registry.launch(key, contract.createIntent(input));
	}
}
