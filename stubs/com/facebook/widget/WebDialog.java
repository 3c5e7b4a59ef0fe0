// Stand-in for com.facebook.widget.WebDialog of the Facebook Android SDK 3.x (no Facebook here):
// showing a feed or requests dialog completes it at once with FacebookOperationCanceledException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private final OnCompleteListener listener;

	WebDialog(Context context, OnCompleteListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void show() {
		if (listener != null)
			listener.onComplete(null,
					new FacebookOperationCanceledException("Facebook dialogs are not available"));
	}

	public static class Builder<B extends Builder<B>> {
		private final Context context;
		private OnCompleteListener listener;

		Builder(Context context) {
			this.context = context;
		}

		@SuppressWarnings("unchecked")
		public B setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return (B) this;
		}

		public WebDialog build() {
			return new WebDialog(context, listener);
		}
	}

	public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
		/**
		 * Session and parameters are ignored here, so the dialog carries no feed or request
		 * content, unlike the Facebook SDK, which builds the dialog from them.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context);
		}
	}

	public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context);
		}
	}
}
