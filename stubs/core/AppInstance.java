// Stand-in for the Firebase app instance.
package core;

public final class AppInstance {
	private static final AppInstance DEFAULT = new AppInstance();

	public static AppInstance getDefault() {
		return DEFAULT;
	}
}
