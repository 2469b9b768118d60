// Stand-in for the AndroidX component activity: lifecycle, result registry and back dispatcher.
package compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.l_2;
import androidx.lifecycle.t_2;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends Activity {
	public static final AtomicInteger h = new AtomicInteger();
	public final t_2 a = new t_2();
	public final l_2 i = new l_2(this);
	private final BackDispatcher backDispatcher = new BackDispatcher();

	public BackDispatcher g() {
		return backDispatcher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a.d(androidx.lifecycle.l_2.ON_CREATE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		a.d(androidx.lifecycle.l_2.ON_START);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a.d(androidx.lifecycle.l_2.ON_RESUME);
	}

	@Override
	protected void onPause() {
		a.d(androidx.lifecycle.l_2.ON_PAUSE);
		super.onPause();
	}

	@Override
	protected void onStop() {
		a.d(androidx.lifecycle.l_2.ON_STOP);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		a.d(androidx.lifecycle.l_2.ON_DESTROY);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!i.dispatch(requestCode, resultCode, data)) {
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
