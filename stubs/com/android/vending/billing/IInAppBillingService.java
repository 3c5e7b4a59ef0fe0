/*
 * Stand-in for Google Play's in-app billing service interface (com.android.vending.billing.IInAppBillingService,
 * billing API v3). Google Play and its billing service are not here and are not rebuilt; this file only holds
 * the calls com.mm.Billing.IabHelper makes, and its Stub answers unpaid: billing is supported, nothing is owned,
 * a purchase request is refused (billing unavailable) and nothing can be consumed.
 * Only a test's own call to Stub.testBuyIntent(...) makes getBuyIntent hand out a buy intent, so that a test
 * can play the Play purchase screen and return its own purchase.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
			throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	public static class Stub extends Binder implements IInAppBillingService {

		static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		static PendingIntent testBuyIntent;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		// Tests only: the next purchase requests get this buy intent (null: refused again).
		public static void testBuyIntent(PendingIntent buyIntent) {
			testBuyIntent = buyIntent;
		}

		/**
		 * With no local interface, this stub answers itself. The AIDL-generated class instead
		 * wraps the binder in a Proxy that calls the remote service.
		 */
		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService)
				return (IInAppBillingService) local;
			// no remote billing service here: the stand-in answers in its place
			return new Stub();
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return 0; // BILLING_RESPONSE_RESULT_OK
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
				String developerPayload) {
			Bundle bundle = new Bundle();
			if (testBuyIntent == null) {
				bundle.putInt("RESPONSE_CODE", 3); // BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
			} else {
				bundle.putInt("RESPONSE_CODE", 0);
				bundle.putParcelable("BUY_INTENT", testBuyIntent);
			}
			return bundle;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
			return bundle;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return 8; // BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED
		}
	}
}
