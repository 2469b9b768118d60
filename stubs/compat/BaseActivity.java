// Stand-in for the AndroidX component activity: lifecycle, result registry and back dispatcher.
package compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ActivityResultRegistry;
import androidx.lifecycle.LifecycleEvent;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends Activity {
	/**
	 * Static here, so every activity shares one counter; in AndroidX each component activity keeps
	 * its own request-code counter.
	 */
	public static final AtomicInteger nextLocalRequestCode = new AtomicInteger();
	public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
	public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
	private final BackDispatcher backDispatcher = new BackDispatcher();

	public BackDispatcher getOnBackPressedDispatcher() {
		return backDispatcher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
	}

	@Override
	protected void onPause() {
		lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
		super.onPause();
	}

	@Override
	protected void onStop() {
		lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!activityResultRegistry.dispatch(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (!backDispatcher.dispatch()) {
			super.onBackPressed();
		}
	}
}
