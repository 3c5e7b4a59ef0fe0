/*
 * Click handler for the cross icon on the popup shown when the server reply is empty: it only
 * dismisses that dialog.
 */
package com.mm.async;

import android.app.Dialog;
import android.view.View;

class getFriendCountAsync$6 implements android.view.View.OnClickListener {
	final getFriendCountAsync task;
	final private Dialog dialog;

	getFriendCountAsync$6(final getFriendCountAsync task,
			final Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	public void onClick(final View v) {
		this.dialog.dismiss();
	}
}
