// Stand-in for the AndroidX activity-result callback.
package result;

public interface ActivityResultCallback {
	void onActivityResult(Object result);
}
