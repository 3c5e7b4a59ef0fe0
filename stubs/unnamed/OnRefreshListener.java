// Stand-in for PullToRefreshBase.OnRefreshListener of Android-PullToRefresh
// (com.handmark.pulltorefresh), the name the app imports it under: told when the user has pulled
// the view far enough to refresh it.
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface OnRefreshListener<V extends View> {
	void onRefresh(PullToRefreshBase<V> refreshView);
}
