/*
 * Stores an integer badge count in a private SharedPreferences file and reads 0 when nothing has
 * been saved. getInstance caches the first object it creates in a static field, while the public
 * constructor still lets callers build separate objects.
 */
package com.mm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is not a singleton class!!!
 * 
 *
 */
public class BadgePushUtils {
	public static final String NB_BADGE_COUNT = StringDecryptor.decrypt("");
	
	Context context;
	SharedPreferences prefs;
	static BadgePushUtils instance;
	
	public BadgePushUtils(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(UtilsTextDecryptor.decrypt(""), Context.MODE_PRIVATE);
		
	}
	
	/**
	 * Once an instance exists, the Context passed on later calls is ignored, and the null check is
	 * not synchronized.
	 */
	public static BadgePushUtils getInstance(Context context) {
		if (instance == null)
			instance = new BadgePushUtils(context);
		
		return instance;
	}
	
	public int getBadgeCount() {
		return prefs.getInt(UtilsTextDecryptor.decrypt(""), 0);
	}
	
	public void setBadgeCount(int value) {
		// commit writes synchronously, and its boolean result is discarded.
		prefs.edit().putInt(UtilsTextDecryptor.decrypt(""), value).commit();
	}

}
