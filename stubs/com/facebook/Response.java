// Stand-in for com.facebook.Response of the Facebook Android SDK 3.x (no Graph API here): every
// response carries an error and no graph object.
package com.facebook;

public class Response {
	private final FacebookException error;

	Response(FacebookException error) {
		this.error = error;
	}

	public FacebookException getError() {
		return error;
	}

	public <T> T getGraphObjectAs(Class<T> graphObjectClass) {
		return null;
	}
}
