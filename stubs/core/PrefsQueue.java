// Stand-in for the Firebase messaging queue kept in preferences.
package core;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class PrefsQueue {
	public final ArrayDeque<String> items = new ArrayDeque<>();
	public SharedPreferences preferences;
	public String separator;
	public String queueName;
}
