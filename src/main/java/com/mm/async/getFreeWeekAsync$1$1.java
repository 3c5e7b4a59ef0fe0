/*
 * Handles the retry button of the free-week error dialog by dismissing the dialog and running a
 * new getFreeWeekAsync for the same PremiumActivity.
 */
package com.mm.async;

import android.content.DialogInterface;

class getFreeWeekAsync$1$1 implements DialogInterface.OnClickListener {
	final getFreeWeekAsync$1 this$1;

	getFreeWeekAsync$1$1(getFreeWeekAsync$1 outer) {
		this$1 = outer;
	}

	@Override
	public void onClick(DialogInterface dialo, int which) {
		dialo.dismiss();
		getFreeWeekAsync s = new getFreeWeekAsync(this.this$1.this$0.activity);
		s.execute(new Object[0]);
	}
}
