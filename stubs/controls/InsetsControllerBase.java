// Stand-in for the AndroidX insets controller base.
package controls;

public abstract class InsetsControllerBase {
	public abstract void hide(int types);
}
