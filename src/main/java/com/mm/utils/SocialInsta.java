/*
 * Signs the user in through the Instagram library and saves the returned token in the session
 * preferences. It then copies the profile into MyUser before starting UpdateUserAsync. logout
 * clears that session and can restart the app at SplashActivity in a fresh task.
 */
package com.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.instagram.Instagram;
import com.mm.androidapp.SplashActivity;
import com.mm.async.UpdateUserAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;

/**
 * Instagram sign-in (login type 2), the counterpart of SocialMedia for Facebook.
 */
public class SocialInsta {

	Activity activity;
	InstagramSession session;

	public SocialInsta(Activity activity) {
		this.activity = activity;
		this.session = new InstagramSession(activity);
	}

	public InstagramSession getSession() {
		return session;
	}

	public void login() {
		new Instagram(activity).signIn(new Instagram.SignInListener() {
			@Override
			public void onSignedIn(String token, Instagram.User user) {
				session.prefs.edit().putString(StringDecryptor.decrypt(""), token).commit();
				MyGenericApp.getInstance(activity).setLoginType(2);
				MyUser myUser = MyUser.getInstance(activity);
				// The Instagram id and token go into MyUser's FacebookId and FacebookToken fields.
				// commitUser runs before UpdateUserAsync starts.
				myUser.setFacebookId(user.id);
				myUser.setFacebookToken(token);
				myUser.setFirstName(user.fullName);
				myUser.setImageMain(user.profilePicture);
				myUser.commitUser();
				new UpdateUserAsync(activity, null).execute();
			}
		});
	}

	public void logout(final Activity context, boolean isfinish) {
		// Clears every value in Instagram_Preferences, not just the token.
		session.prefs.edit().clear().commit();
		if (isfinish) {
			Intent intent = new Intent(context, SplashActivity.class);
			// NEW_TASK with CLEAR_TASK removes the task's other activities, so SplashActivity
			// starts alone. The finish call then ends the calling activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
			context.finish();
		}
	}

	/** The stored Instagram session; an empty token means not signed in. */
	public static class InstagramSession {
		public SharedPreferences prefs;

		public InstagramSession(Context context) {
			prefs = context.getSharedPreferences("Instagram_Preferences", Context.MODE_PRIVATE);
		}
	}
}
