/*
 * Completion listener for the Facebook requests dialog opened by getFriendCountAsync.invite(). On
 * success it looks up one string in the result Bundle, and a non-null error skips that lookup.
 */
package com.mm.async;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

class getFriendCountAsync$8 implements WebDialog.OnCompleteListener {
	final getFriendCountAsync task;

	getFriendCountAsync$8(final getFriendCountAsync task) {
		this.task = task;
	}

	public void onComplete(final Bundle values, final FacebookException error) {
		if (error == null) {
			values
					.getString(StringDecryptor.decrypt(""));
		}
	}
}
