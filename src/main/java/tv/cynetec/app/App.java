/*
 * Application subclass that adds no behaviour to the platform default.
 */
package tv.cynetec.app;

import android.app.Application;

public final class App extends Application {
}
