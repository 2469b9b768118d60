/*
 * Carries results back into the main activity: a file-chooser result goes to the WebView's pending
 * file callback, a pull-to-refresh reloads the page, and a finished push-token task stores the
 * token and registers it with the server. The shared state is the activity's filePathCallback, its
 * binding, and its preferences store, whose first is the SharedPreferences and second the editor.
 * The activity must set filePathCallback before the chooser returns; it is cleared after each
 * result that reaches it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import support.Holder;
import messaging.IndexedContinuation;
import network.ApiClient;
import result.ActivityResult;
import result.ActivityResultCallback;
import tasks.ContinuationListener;
import tasks.TaskCompleteListener;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import tv.cynetec.app.MainActivity;

public final class MainCallbacks implements ActivityResultCallback, TaskCompleteListener, SwipeRefreshLayout.OnRefreshListener {
	public final MainActivity activity;

	public MainCallbacks(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(Object o) {
		ActivityResult result = (ActivityResult) o;
		MainActivity activity = this.activity;
		// With no pending callback the result is dropped and the field is left untouched.
		ValueCallback<Uri[]> cb = activity.filePathCallback;
		if (cb == null) return;
		if (result.resultCode == Activity.RESULT_OK) {
			Intent data = result.data;
			// A single picked file arrives through getData; several arrive through ClipData, which
			// is checked only when getData is null.
			Uri single = data != null ? data.getData() : null;
			if (single != null) {
				ValueCallback<Uri[]> cb2 = activity.filePathCallback;
				if (cb2 != null) {
					cb2.onReceiveValue(new Uri[]{single});
				}
			} else {
				android.content.ClipData clip = data != null ? data.getClipData() : null;
				if (clip != null && clip.getItemCount() > 0) {
					java.util.ArrayList<Uri> uris = new java.util.ArrayList<>();
					int count = clip.getItemCount();
					// Example: a clip of three items becomes a three-element Uri array in clip
					// order.
					for (int i = 0; i < count; i++) uris.add(clip.getItemAt(i).getUri());
					ValueCallback<Uri[]> cb2 = activity.filePathCallback;
					if (cb2 != null) {
						cb2.onReceiveValue(uris.toArray(new Uri[uris.size()]));
					}
				} else {
					ValueCallback<Uri[]> cb2 = activity.filePathCallback;
					if (cb2 != null) {
						// An OK result with neither data nor clip still answers the callback, with
						// null.
						cb2.onReceiveValue(null);
					}
				}
			}
		} else {
			// A cancelled or failed pick also answers null.
			cb.onReceiveValue(null);
		}
		// Clearing the field keeps a later result from reaching this callback again.
		activity.filePathCallback = null;
	}

	/**
	 * Reloads the page and ends the refresh indicator.
	 */
	@Override
	public void onRefresh() {
		((WebView) activity.binding.second).reload();
		((SwipeRefreshLayout) activity.binding.first).setRefreshing(false);
	}

	@Override
	public void onTokenComplete(TaskImpl task) {
		try {
			MainActivity activity = this.activity;
			if (task.isSuccessful()) {
				FirebaseMessaging messaging = FirebaseMessaging.getInstance();
				// 在預設 executor 上替 messaging 的 task 接一個 continuation
				TaskImpl messagingTask = messaging.h;
				ContinuationListener listener = new ContinuationListener(TaskExecutors.DEFAULT, new IndexedContinuation(5), new TaskImpl());
				messagingTask.listenerQueue.add(listener);
				messagingTask.flushIfComplete();
				Holder store = activity.store;
				// The token is committed first and read back below, so the checks use the stored
				// value.
				String value = (String) task.getResult();
				SharedPreferences.Editor editor = (SharedPreferences.Editor) store.second;
				editor.putString("APP_FIRE_BASE_TOKEN", value);
				editor.commit();
				Holder store2 = activity.store;
				String string = ((SharedPreferences) store2.first).getString("APP_FIRE_BASE_TOKEN", "");
				String fbt = string != null ? string : "";
				Holder store3 = activity.store;
				String string2 = ((SharedPreferences) store3.first).getString("APP_ALREADY_SEND_FIRE_BASE_TOKEN", "");
				String fbtA = string2 != null ? string2 : "";
				Holder store4 = activity.store;
				String string3 = ((SharedPreferences) store4.first).getString("APP_API_TOKEN", "");
				String apit = string3 != null ? string3 : "";
				// A token is sent only when one is stored and the already-sent key is empty; with
				// an API token the profile is updated, otherwise the device is registered as an
				// install.
				if (fbt.length() > 0 && fbtA.length() == 0) {
					if (apit.length() > 0) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("token", fbt);
						ApiClient client = new ApiClient();
						Context baseContext = activity.getBaseContext();
						ApiClient.sendRequest(client, baseContext, "panel/user/profile/settings/update-firebase-token", jsonObject);
					} else {
						JSONObject jsonObject2 = new JSONObject();
						Context baseContext2 = activity.getBaseContext();
						// The device's Settings.Secure android_id identifies the phone to the
						// server.
						String androidId = Settings.Secure.getString(baseContext2.getContentResolver(), "android_id");
						jsonObject2.put("phone_id", androidId);
						Context baseContext3 = activity.getBaseContext();
						SharedPreferences sharedPreferences = baseContext3.getSharedPreferences("tv.cynetec.app.hgytugtfrdklosfrt", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = sharedPreferences.edit();
						String savedUuid = sharedPreferences.getString("APP_UUID", "");
						String appuuid = savedUuid != null ? savedUuid : "";
						// The install UUID is created once and stored, so later registrations
						// reuse the same id.
						if (appuuid.length() == 0) {
							appuuid = UUID.randomUUID().toString();
							edit.putString("APP_UUID", appuuid);
							edit.commit();
						}
						jsonObject2.put("app_uuid", appuuid);
						jsonObject2.put("firebase_token", fbt);
						ApiClient client2 = new ApiClient();
						Context baseContext4 = activity.getBaseContext();
						ApiClient.sendRequest(client2, baseContext4, "front/starter/set-app-install", jsonObject2);
					}
				}
			}
		} catch (JSONException e) {
			// The JSONException is rethrown as is, not wrapped, though unchecked.
			throw sneakyThrow(e);
		}
	}

	// 將受檢例外以未檢查的方式原樣拋出
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
