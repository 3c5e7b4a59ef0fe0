// Stand-in for Instagram's sign-in and API (no Instagram service here): no one ever signs in, so a
// sign-in listener is never called, and a token has no photos. Nothing is sent anywhere.
package com.instagram;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Instagram {

	/** The signed-in user. */
	public static class User {
		public String id;
		public String fullName;
		public String profilePicture;
	}

	public interface SignInListener {
		void onSignedIn(String token, User user);
	}

	public Instagram(Activity activity) {
	}

	/** Asks the user to sign in; the listener hears the token and user once signed in. */
	public void signIn(SignInListener listener) {
	}

	/** The urls of the photos of the token's user (a blocking call). */
	public List<String> getPhotos(String token) {
		return new ArrayList<String>();
	}
}
