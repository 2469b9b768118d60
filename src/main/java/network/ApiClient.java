package network;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts JSON to the portal's API. The base URL is the home URL unless the system property
 * portal.url points it elsewhere, for example at a portal on this machine.
 */
public final class ApiClient {

	/**
	 * Sends off the main thread; the stored API token, when there is one, authorises the request.
	 */
	public static void sendRequest(ApiClient client, Context context, String path, JSONObject body) {
		// With no stored token this reads "", and post then sends no Authorization header.
		String apiToken = context.getSharedPreferences("tv.cynetec.app.hgytugtfrdklosfrt", Context.MODE_PRIVATE).getString("APP_API_TOKEN", "");
		// Joined with one slash: path "a/b" gives base + "/a/b", so path must not begin with a
		// slash.
		String url = System.getProperty("portal.url", "https://portal.example") + "/" + path;
		// Token and URL are taken on the calling thread. Each call starts its own thread, and
		// failures only reach the log.
		new Thread(() -> client.post(url, apiToken, body)).start();
	}

	public void post(String url, String apiToken, JSONObject body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			if (apiToken != null && apiToken.length() > 0) {
				connection.setRequestProperty("Authorization", "Bearer " + apiToken);
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			// getResponseCode waits for the reply, so the request has finished before disconnect.
			Log.i("ApiClient", url + " answered " + connection.getResponseCode());
			connection.disconnect();
		} catch (Exception e) {
			Log.w("ApiClient", "Request to " + url + " failed", e);
		}
	}
}
