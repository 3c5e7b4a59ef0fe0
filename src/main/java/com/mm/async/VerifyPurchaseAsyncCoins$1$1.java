/*
 * Handles the retry button of the error dialog for a failed coin purchase check: it dismisses the
 * dialog, then starts a new VerifyPurchaseAsyncCoins task with the same activity, purchase token,
 * order id, package id and signature.
 */
package com.mm.async;

import android.content.DialogInterface;

class VerifyPurchaseAsyncCoins$1$1 implements DialogInterface.OnClickListener {
	final VerifyPurchaseAsyncCoins$1 this$1;

	VerifyPurchaseAsyncCoins$1$1(VerifyPurchaseAsyncCoins$1 outer) {
		this$1 = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new VerifyPurchaseAsyncCoins(this.this$1.this$0.activity,
				this.this$1.this$0.purchaseToken, this.this$1.this$0.orderId,
				this.this$1.this$0.packageId, this.this$1.this$0.signature)
				.execute(new Object[0]);
	}
}
