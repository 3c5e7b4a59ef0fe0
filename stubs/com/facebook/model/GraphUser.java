// Stand-in for com.facebook.model.GraphUser of the Facebook Android SDK 3.x (no Graph API here,
// so no user is ever handed out).
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getName();

	String getFirstName();

	String getLastName();

	String getBirthday();

	Object getProperty(String propertyName);
}
