/*
 * Positive button of the retry alert: it dismisses the alert and runs a new getGiftsAsync with the
 * same activity, list, progress bar, send button, dialog and profile as the failed task.
 */
package com.mm.async;

import android.content.DialogInterface;

class getGiftsAsync$1$1 implements android.content.DialogInterface.OnClickListener {
	final getGiftsAsync$1 retryPrompt;

	getGiftsAsync$1$1(final getGiftsAsync$1 retryPrompt) {
		this.retryPrompt = retryPrompt;
	}

	public void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
		new getGiftsAsync(retryPrompt.task.activity, retryPrompt.task.listGifts,
				retryPrompt.task.pbarGift, retryPrompt.task.sendGift, retryPrompt.task.dialog, retryPrompt.task.p)
				.execute();
	}
}
