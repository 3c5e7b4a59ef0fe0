/*
 * Runnable that getGiftsAsync.doInBackground posts to the UI thread after a failed request. It
 * shows an alert whose buttons either retry ($1$1) or finish the activity ($1$2).
 */
package com.mm.async;

import android.app.AlertDialog;

class getGiftsAsync$1 implements Runnable {
	final getGiftsAsync task;

	getGiftsAsync$1(final getGiftsAsync task) {
		this.task = task;
	}

	public void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
		builder.setMessage(TextDecryptor.decrypt(""));
		builder.setPositiveButton(TextDecryptor.decrypt(""), new getGiftsAsync$1$1(this));
		builder.setNegativeButton(TextDecryptor.decrypt(""), new getGiftsAsync$1$2(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
