// Stand-in for the Kotlin-facing alias of the child scroll-up callback.
package swipe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface ScrollUpCallback extends SwipeRefreshLayout.OnChildScrollUpCallback {
}
