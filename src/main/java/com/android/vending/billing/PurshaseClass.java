/*
 * Wraps an in-app billing helper so a caller can buy one product by id, as a one-time item or as a
 * subscription depending on the constructor flag. The constructor starts setup; on success it
 * queries the inventory and, if Purchasing already stored a product, launches the purchase flow.
 * The inventory listener consumes an owned one-time purchase of that product, or marks setup
 * finished when none is owned. The consume listener also marks setup finished, so later Purchasing
 * calls launch the flow at once. Product, dialog and startSetupfinished are shared by these
 * callbacks.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.mm.Billing.IabHelper;
import com.mm.Billing.IabResult;
import com.mm.Billing.Inventory;
import com.mm.Billing.Purchase;

public class PurshaseClass {

	public static final String Public_Key = com.mm.websocket.JsonBean$SocketVars.decodeString("");

	Activity activity;
	public IabHelper mHelper;

	boolean isSub=false;

	ProgressDialog dialog;

	public PurshaseClass(Activity act, boolean check) {

		activity = act;
		isSub = check;

		mHelper = new IabHelper(activity, com.mm.websocket.JsonBean$SocketVars.decodeString(""));
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
				if (result.isSuccess() == true) 
				{
					mHelper.queryInventoryAsync(mGotInventoryListener);

					// Product is non-null here only if Purchasing ran before setup completed, so
					// this launches that pending request.
					if(Product!=null) {
						if (isSub)
							mHelper.launchSubscriptionPurchaseFlow(activity, Product, 1001, mPurchaseFinishedListener);
						else
							mHelper.launchPurchaseFlow(activity, Product, 1001, mPurchaseFinishedListener);
					}
				}
				else
				{
					HideDialog(dialog,true);
				}
			}
		});   
	}

	/**
	 * Dismisses the dialog if it is showing; the toast appears only when show is false, which no
	 * call here passes.
	 */
	final void HideDialog(ProgressDialog d, boolean show){
		if(d!=null)
		{
			if(d.isShowing())
				d.dismiss();
		}

		if(!show)
			Toast.makeText(activity, com.mm.websocket.JsonBean$SocketVars.decodeString(""), Toast.LENGTH_SHORT).show(); 
	}

	boolean startSetupfinished=false;
	String Product=null;

	public void Purchasing(final String pro) {

		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog = new ProgressDialog(activity);

				Product=pro;

				// Before setup and inventory are done, the id is only stored in Product for the
				// setup callback to launch.
				if(startSetupfinished) {
					if (isSub)
						mHelper.launchSubscriptionPurchaseFlow(activity, pro, 1001, mPurchaseFinishedListener);
					else
						mHelper.launchPurchaseFlow(activity, pro, 1001, mPurchaseFinishedListener);
				}

			}
		});
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			if (result.isFailure()) {
				HideDialog(dialog,true);
				return;
			}      
			if (purchase.getSku() != null)
			{
				// Only the purchase matching the stored Product is handled; one-time items are
				// consumed so they can be bought again, while subscriptions are not.
				if (purchase.getSku().equals(Product)) {
					if (!isSub) {
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
					HideDialog(dialog, true);
				}
			}
		}
	};

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		{
			if (result.isFailure()) {
				Toast.makeText(activity, com.mm.websocket.JsonBean$SocketVars.decodeString(""), Toast.LENGTH_SHORT).show();
				HideDialog(dialog,true);
			}
			else {
				Purchase pur = inventory.getPurchase(Product);
				if(pur==null) {
					startSetupfinished=true;
				}

				// An owned one-time item is consumed first, and the consume listener then sets
				// startSetupfinished.
				if (pur != null && !isSub) {
					mHelper.consumeAsync(inventory.getPurchase(Product),
							mConsumeFinishedListener);
				}
			}
		}
	};

	// Called when consumption is complete

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (!result.isSuccess()) {
				Toast.makeText(activity, com.mm.websocket.JsonBean$SocketVars.decodeString(""), Toast.LENGTH_SHORT).show(); 
			}
			// This is set even when consumption fails, so later purchases can still launch.
			startSetupfinished=true;
		}
	};

	public void dispose(){
		if(mHelper!=null)
			mHelper.dispose();
	}
}
