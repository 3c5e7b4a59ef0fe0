/*
 * Stores two email-verification values through one lazily created shared instance. They live in
 * the package-named SharedPreferences file, which VersionFirstTimeUtils also uses with other keys.
 */
package com.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Email-verification state of an email login (login type 3): the server's
 * isVerified value and whether a verification email was already re-sent.
 */
public class VerificationEmailUtils {

	static VerificationEmailUtils instance;
	private SharedPreferences preferences;
	private Editor editor;
	private static final String IS_VERIFIED = "isVerified";
	private static final String HAS_SENT_VERIFICATION = "hasSentVerification";

	private VerificationEmailUtils(Activity activity) {
		preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * The first caller's activity fixes which preferences the instance uses for its whole life.
	 * ColdStart nulls instance so this can start over.
	 */
	public static VerificationEmailUtils getInstance(Activity activity) {
		if (instance == null)
			instance = new VerificationEmailUtils(activity);
		return instance;
	}

	public String getIsVerified() {
		// A value that was never set comes back as an empty string.
		return preferences.getString(IS_VERIFIED, "");
	}

	public void setIsVerified(String isVerified) {
		// commit writes synchronously, so a read right after sees the new value.
		editor.putString(IS_VERIFIED, isVerified).commit();
	}

	public boolean getHasSentVerification() {
		return preferences.getBoolean(HAS_SENT_VERIFICATION, false);
	}

	public void setHasSentVerification(boolean hasSent) {
		editor.putBoolean(HAS_SENT_VERIFICATION, hasSent).commit();
	}
}
