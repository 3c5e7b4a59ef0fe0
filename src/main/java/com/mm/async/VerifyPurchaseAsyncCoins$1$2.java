/*
 * Handles the negative button of the verification error dialog by finishing the activity that
 * started the failed verification task.
 */
package com.mm.async;

import android.content.DialogInterface;

class VerifyPurchaseAsyncCoins$1$2 implements DialogInterface.OnClickListener {
	final VerifyPurchaseAsyncCoins$1 this$1;

	VerifyPurchaseAsyncCoins$1$2(VerifyPurchaseAsyncCoins$1 outer) {
		this$1 = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.this$1.this$0.activity.finish();
	}
}
