/*
 * Remembers, in the package-named preferences file, whether the gift, message and per-percentage
 * request explanations are still due. Every flag reads true until it is set, and one lazily made
 * instance serves all callers.
 */
package com.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * "First time" flags deciding whether GoItPopup explains a gift, a message or
 * a request (one flag per percentage band) before it is sent.
 */
public class VersionFirstTimeUtils {

	static VersionFirstTimeUtils instance;
	private SharedPreferences preferences;
	private Editor editor;
	private static final String IS_GIFT_1ST_TIME = "isGift1stTime";
	private static final String IS_MESSAGE_1ST_TIME = "isMessage1stTime";
	private static final String IS_REQUEST_1ST_TIME = "isRequest1stTime";

	private VersionFirstTimeUtils(Activity activity) {
		preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static VersionFirstTimeUtils getInstance(Activity activity) {
		if (instance == null)
			instance = new VersionFirstTimeUtils(activity);
		return instance;
	}

	public boolean getIsGift1stTime() {
		return preferences.getBoolean(IS_GIFT_1ST_TIME, true);
	}

	public void setiIsGift1stTime(boolean isFirstTime) {
		editor.putBoolean(IS_GIFT_1ST_TIME, isFirstTime).commit();
	}

	public boolean getIsMessage1stTime() {
		return preferences.getBoolean(IS_MESSAGE_1ST_TIME, true);
	}

	public void setiIsMessage1stTime(boolean isFirstTime) {
		editor.putBoolean(IS_MESSAGE_1ST_TIME, isFirstTime).commit();
	}

	/**
	 * The percentage is appended to the key, so "50" reads isRequest1stTime50 and each band keeps
	 * its own flag. A band that was never saved reads true.
	 */
	public boolean getIsRequest1stTime(String percentage) {
		return preferences.getBoolean(IS_REQUEST_1ST_TIME + percentage, true);
	}

	/**
	 * Must get the same percentage string as the getter, because "50" and "50%" are different
	 * keys.
	 */
	public void setiIsRequest1stTime(boolean isFirstTime, String percentage) {
		editor.putBoolean(IS_REQUEST_1ST_TIME + percentage, isFirstTime).commit();
	}
}
