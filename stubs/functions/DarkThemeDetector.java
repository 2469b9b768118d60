// Stand-in for the Kotlin function type that tells whether resources are in night mode.
package functions;

public interface DarkThemeDetector {
	Object invoke(Object resources);
}
