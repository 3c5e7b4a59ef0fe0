// Stand-in for PullToRefreshBase.Mode of Android-PullToRefresh (com.handmark.pulltorefresh), the
// name the app imports it under: whether the user may pull the list down to refresh it.
package unnamed;

public enum Mode {
	DISABLED, PULL_FROM_START
}
