/*
 * Builds and shows the free-week error dialog on the UI thread after doInBackground fails. Its
 * positive button reruns the request through getFreeWeekAsync$1$1 and its negative button finishes
 * the activity through getFreeWeekAsync$1$2.
 */
package com.mm.async;

import android.app.AlertDialog;

class getFreeWeekAsync$1 implements Runnable {
	final getFreeWeekAsync this$0;

	getFreeWeekAsync$1(getFreeWeekAsync async) {
		this$0 = async;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0.activity);
		builder.setMessage(StringDecryptor
				.decrypt(""));
		builder.setPositiveButton(StringDecryptor
				.decrypt(""),
				new getFreeWeekAsync$1$1(this));
		builder.setNegativeButton(StringDecryptor
				.decrypt(""),
				new getFreeWeekAsync$1$2(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
