/*
 * Negative button of the retry alert: it finishes the activity the failed gift request belonged
 * to.
 */
package com.mm.async;

import android.content.DialogInterface;

class getGiftsAsync$1$2 implements android.content.DialogInterface.OnClickListener {
	final getGiftsAsync$1 retryPrompt;

	getGiftsAsync$1$2(final getGiftsAsync$1 retryPrompt) {
		this.retryPrompt = retryPrompt;
	}

	public void onClick(final DialogInterface dialog, final int id) {
		retryPrompt.task.activity.finish();
	}
}
