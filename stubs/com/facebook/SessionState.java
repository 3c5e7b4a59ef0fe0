// Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x (no Facebook sign-in
// here): a session is created, then closed; there is no opened state.
package com.facebook;

public enum SessionState {
	CREATED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		return false;
	}

	public boolean isClosed() {
		return this != CREATED;
	}
}
