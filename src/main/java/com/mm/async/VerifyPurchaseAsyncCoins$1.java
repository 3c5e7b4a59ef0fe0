/*
 * Builds and shows the error dialog for a failed purchase verification, which doInBackground posts
 * to the UI thread. Its positive button retries through VerifyPurchaseAsyncCoins$1$1 and its
 * negative button finishes the activity through VerifyPurchaseAsyncCoins$1$2.
 */
package com.mm.async;

import android.app.AlertDialog;

class VerifyPurchaseAsyncCoins$1 implements Runnable {
	final VerifyPurchaseAsyncCoins this$0;

	VerifyPurchaseAsyncCoins$1(VerifyPurchaseAsyncCoins coins) {
		this$0 = coins;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.this$0.activity);
		builder.setMessage(AsyncStringDecryptor
				.decryptString(""));
		builder.setPositiveButton(AsyncStringDecryptor
				.decryptString(""),
				new VerifyPurchaseAsyncCoins$1$1(this));
		builder.setNegativeButton(AsyncStringDecryptor
				.decryptString(""),
				new VerifyPurchaseAsyncCoins$1$2(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
