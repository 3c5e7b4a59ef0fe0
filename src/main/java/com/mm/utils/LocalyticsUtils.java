package com.mm.utils;

import android.app.Activity;

import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;

import java.util.HashMap;
import java.util.Map;

import unnamed.cE;
import unnamed.cK;

public class LocalyticsUtils {

	public static void addEvent(String key) {
		cE.a(key);
	}

	public static void addEventWithAtts(String key, String value, boolean single) {
		if (!single) {
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put(key, String.valueOf(value));
			cE.a(key, attributes);
		} else {
			cE.a(key, value, cK.APPLICATION);
		}
	}

	public static void sendLocalyticsCustomerID(Activity activity,
			String customerId) {
		cE.e(customerId);
	}

	public static void sendProfileDetails(Activity activity) {
		String dob = GlobalFunctions.getFormatedDate(MyUser.getInstance(
				activity).getBirthDate(), EncodedStrings.decrypt(""), EncodedStrings.decrypt(""));

		cE.a(EncodedStrings.decrypt(""),
				EncodedStrings.decrypt(""), cK.APPLICATION);
		cE.a(EncodedStrings.decrypt(""),
				MyGenericApp.getInstance(activity).getLanguageId(), cK.APPLICATION);
		cE.a(EncodedStrings.decrypt(""),
				MyUser.getInstance(activity).getFirstName(), cK.APPLICATION);
		cE.a(EncodedStrings.decrypt(""),
				MyUser.getInstance(activity).getGender(), cK.APPLICATION);
		cE.a(EncodedStrings.decrypt(""), dob,
				cK.APPLICATION);
		cE.a(EncodedStrings.decrypt(""), MyUser.getInstance(
				activity).getEmail(), cK.APPLICATION);
		cE.a(EncodedStrings.decrypt(""),
				MyUser.getInstance(activity).getInterestedIn(), cK.APPLICATION);

	}

}
