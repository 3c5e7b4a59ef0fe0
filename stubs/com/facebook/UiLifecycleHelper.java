// Stand-in for com.facebook.UiLifecycleHelper of the Facebook Android SDK 3.x (no Facebook
// sign-in here): keeps an active (never opened) Session and, while the activity is resumed, lets
// the activity's callback hear that session's state changes.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed())
			Session.setActiveSession(new Session(activity));
	}

	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null)
			session.addCallback(callback);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onPause() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null)
			session.removeCallback(callback);
	}

	public void onDestroy() {
	}

	/**
	 * This forwards nothing, unlike the SDK, which passes the result to the active session.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
