/*
 * A SocialMedia subclass that getFriendCountAsync.invite() creates so it can call
 * isSessionOpened() and set the authButton and pendingRequestReauthorization fields it inherits.
 */
package com.mm.async;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.mm.utils.SocialMedia;

import org.json.JSONArray;

class getFriendCountAsync$7 extends SocialMedia {
	final getFriendCountAsync task;

	getFriendCountAsync$7(final getFriendCountAsync task) {
		this.task = task;
	}

	/**
	 * Every callback override here has an empty body. Any album, photo, friend, session, share or
	 * error notification that reaches this instance therefore has no effect in this code.
	 */
	public void onUserAlbumsRecieved(final Response response) {
	}

	public void OnReceiveAllFriends(final JSONArray response, final int from) {
	}

	public void onUserPhotosRecieved(final Response response) {
	}

	public void onUserInfoRecieved(final GraphUser user, final Response response) {
	}

	public void onUserImagesRecieved() {
	}

	public void onSessionStateChanged(final Session session,
			final SessionState state, final Exception exception) {
	}

	public void onRequestSent() {
	}

	public void onRequestCanceled() {
	}

	public void onRateApp() {
	}

	public void onNetworkError() {
	}

	public void OnReceiveFriends(final String result, final int from) {
	}

	public void onFacebookShare(final String response) {
	}

	public void onFacebookShareError(final String err) {
	}

	public void wrongUser() {
	}
}
