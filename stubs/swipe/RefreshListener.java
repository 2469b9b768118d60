// Stand-in for the Kotlin-facing alias of the refresh listener.
package swipe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
