/*
 * Forwards analytics events, the customer id and user profile attributes to EventTracker, all
 * attributes in application scope.
 */
package com.mm.utils;

import android.app.Activity;

import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.ProfileScope;

public class LocalyticsUtils {

	public static void addEvent(String key) {
		EventTracker.tagEvent(key);
	}

	/**
	 * When single is false, tags an event named key with one attribute also named key. When single
	 * is true, stores value as a profile attribute instead. String.valueOf turns a null value into
	 * the text null.
	 */
	public static void addEventWithAtts(String key, String value, boolean single) {
		if (!single) {
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put(key, String.valueOf(value));
			EventTracker.tagEvent(key, attributes);
		} else {
			EventTracker.setProfileAttribute(key, value, ProfileScope.APPLICATION);
		}
	}

	public static void sendLocalyticsCustomerID(Activity activity,
			String customerId) {
		EventTracker.setCustomerId(customerId);
	}

	public static void sendProfileDetails(Activity activity) {
		// The birth date is reformatted between two decoded date patterns before it is sent.
		String dob = GlobalFunctions.getFormatedDate(MyUser.getInstance(
				activity).getBirthDate(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

		// The first attribute sends a fixed decoded value; the rest come from MyGenericApp and
		// MyUser.
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""),
				StringDecryptor.decrypt(""), ProfileScope.APPLICATION);
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""),
				MyGenericApp.getInstance(activity).getLanguageId(), ProfileScope.APPLICATION);
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""),
				MyUser.getInstance(activity).getFirstName(), ProfileScope.APPLICATION);
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""),
				MyUser.getInstance(activity).getGender(), ProfileScope.APPLICATION);
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""), dob,
				ProfileScope.APPLICATION);
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""), MyUser.getInstance(
				activity).getEmail(), ProfileScope.APPLICATION);
		EventTracker.setProfileAttribute(StringDecryptor.decrypt(""),
				MyUser.getInstance(activity).getInterestedIn(), ProfileScope.APPLICATION);

	}

}
