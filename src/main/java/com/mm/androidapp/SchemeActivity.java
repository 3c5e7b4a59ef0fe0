/*
 * Handles a URI intent: it saves the URI's host in a static field and closes at once. The HOST and
 * KEY_ constants are read from StringDecryptor when the class loads, as values to compare with
 * that host.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

public class SchemeActivity extends Activity {

	public final static String HOST = StringDecryptor
			.decrypt("");
	public final static String KEY_coins = StringDecryptor
			.decrypt("");
	public final static String KEY_featured = StringDecryptor
			.decrypt("");
	public final static String KEY_subscription = StringDecryptor
			.decrypt("");
	public final static String KEY_nearby = StringDecryptor
			.decrypt("");
	public final static String KEY_travel = StringDecryptor
			.decrypt("");

	public final static String KEY_mallows = StringDecryptor
			.decrypt("");

	public final static String KEY_requests = StringDecryptor
			.decrypt("");
	/**
	 * Static, so other code can read the host after this activity has finished; it stays empty
	 * until a URI arrives.
	 */
	public static String host = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheme);
		Uri data = this.getIntent().getData();
		// With no URI data the activity stays open and shows its layout.
		if (data != null) {
			host = data.getHost();
			finish();

		}

	}

}
