package unnamed;

import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

/**
 * <p>
 * Holds a reference to a PullToRefreshWebView2.
 */
public final class WebViewHolder {
    /**
     * Set once in the constructor; null is not rejected.
     */
    final PullToRefreshWebView2 view;

    public WebViewHolder(PullToRefreshWebView2 webViewParam) {
        this.view = webViewParam;
    }

}
