package com.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mm.androidapp.SplashActivity;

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
		// no Instagram service to sign in with: nothing is stored
	}

	public void logout(final Activity context, boolean isfinish) {
		session.prefs.edit().clear().commit();
		if (isfinish) {
			Intent intent = new Intent(context, SplashActivity.class);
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
