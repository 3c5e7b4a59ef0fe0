// Stand-in for com.facebook.Session of the Facebook Android SDK 3.x (no Facebook sign-in here).
// A session never opens: every sign-in or permission request ends in CLOSED_LOGIN_FAILED with a
// FacebookOperationCanceledException, and closing a session tells its callbacks it closed.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, List<String> permissions) {
		}
	}

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (callback != null)
			session.addCallback(callback);
		session.loginFailed();
		return session;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public SessionState getState() {
		return state;
	}

	public List<String> getPermissions() {
		return Collections.emptyList();
	}

	public String getAccessToken() {
		return "";
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public void refreshPermissions() {
	}

	public void requestNewReadPermissions(NewPermissionsRequest request) {
		loginFailed();
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		loginFailed();
	}

	/**
	 * This always returns false and handles nothing, unlike the Facebook SDK, whose session takes
	 * the result of a sign-in it started.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void close() {
		if (!state.isClosed())
			changeState(SessionState.CLOSED, null);
	}

	/**
	 * This does only what close does, unlike the Facebook SDK, which also clears the cached token.
	 */
	public void closeAndClearTokenInformation() {
		close();
	}

	private void loginFailed() {
		changeState(SessionState.CLOSED_LOGIN_FAILED,
				new FacebookOperationCanceledException("Facebook sign-in is not available"));
	}

	private void changeState(SessionState newState, Exception exception) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, newState, exception);
	}
}
