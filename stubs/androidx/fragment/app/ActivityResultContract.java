// Stand-in for the AndroidX start-activity-for-result contract: the input intent is launched as is.
package androidx.fragment.app;

import android.content.Intent;

import result.ActivityResult;

public final class ActivityResultContract {
	public final int kind;

	public ActivityResultContract(int kind) {
		this.kind = kind;
	}

	public Intent createIntent(Object input) {
		return (Intent) input;
	}

	public Object parseResult(int resultCode, Intent data) {
		return new ActivityResult(resultCode, data);
	}
}
