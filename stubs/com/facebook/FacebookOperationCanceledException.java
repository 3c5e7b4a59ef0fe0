// Stand-in for com.facebook.FacebookOperationCanceledException of the Facebook Android SDK 3.x:
// what sign-in attempts and dialogs end with here, as Facebook is not available.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
