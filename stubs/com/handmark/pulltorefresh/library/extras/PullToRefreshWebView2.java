// Stand-in for com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2 of
// Android-PullToRefresh: only the type, which unnamed.WebViewHolder names; nothing creates one.
package com.handmark.pulltorefresh.library.extras;

public class PullToRefreshWebView2 {
}
