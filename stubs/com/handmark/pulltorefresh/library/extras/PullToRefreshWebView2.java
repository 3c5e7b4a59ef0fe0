// Stand-in for com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2 of
// Android-PullToRefresh, a small working replacement: a WebView the user pulls down from its top to
// refresh (see PullToRefreshBase). Its unnamed.WebViewHolder refers back to it.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.WebViewHolder;

public class PullToRefreshWebView2 extends PullToRefreshBase<WebView> {
	final WebViewHolder holder;

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = new WebViewHolder(this);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = new WebView(context, attrs);
		webView.setId(NO_ID);
		webView.setVisibility(VISIBLE);
		return webView;
	}

	@Override
	protected boolean isReadyForPull() {
		return getRefreshableView().getScrollY() == 0;
	}
}
