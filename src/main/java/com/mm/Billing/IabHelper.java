package com.mm.Billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (API v3): setup, owned purchases, purchase and consume.
 */
public class IabHelper {

	private static final String TAG = "IabHelper";

	// billing API v3 response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// the helper's own result codes
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
	public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

	// item types and bundle keys of the billing service
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String ITEM_TYPE_SUBS = "subs";
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
	static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

	static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String BIND_PACKAGE = "com.android.vending";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	Context mContext;
	String mSignatureBase64;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	boolean mSetupDone = false;
	boolean mDisposed = false;
	boolean mSubscriptionsSupported = false;
	boolean mAsyncInProgress = false;
	String mAsyncOperation = "";

	int mRequestCode;
	String mPurchasingItemType;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		if (mSetupDone)
			throw new IllegalStateException("IAB helper is already set up.");

		ServiceConnection conn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (mDisposed)
					return;
				mService = IInAppBillingService.Stub.asInterface(service);
				String packageName = mContext.getPackageName();
				IabResult result;
				try {
					int response = mService.isBillingSupported(3, packageName, ITEM_TYPE_INAPP);
					if (response != BILLING_RESPONSE_RESULT_OK) {
						result = new IabResult(response, "Error checking for billing v3 support.");
					} else {
						mSubscriptionsSupported = mService.isBillingSupported(3, packageName,
								ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
						mSetupDone = true;
						result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
					}
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION,
							"RemoteException while setting up in-app billing.");
				}
				if (listener != null)
					listener.onIabSetupFinished(result);
			}
		};

		Intent serviceIntent = new Intent(BIND_ACTION);
		serviceIntent.setPackage(BIND_PACKAGE);
		List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
		if (services != null && !services.isEmpty()
				&& mContext.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = conn;
		} else if (listener != null) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	public void dispose() {
		mSetupDone = false;
		if (mServiceConn != null && mContext != null)
			mContext.unbindService(mServiceConn);
		mDisposed = true;
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener);
	}

	public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener);
	}

	void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		checkSetupDone("launchPurchaseFlow");
		flagStartAsync("launchPurchaseFlow");

		if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) {
			flagEndAsync();
			if (listener != null)
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
						"Subscriptions are not available."), null);
			return;
		}

		try {
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, itemType, "");
			int response = getResponseCode(buyIntentBundle.get(RESPONSE_CODE));
			if (response != BILLING_RESPONSE_RESULT_OK) {
				flagEndAsync();
				if (listener != null)
					listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			mPurchasingItemType = itemType;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			flagEndAsync();
			if (listener != null)
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED,
						"Failed to send intent."), null);
		} catch (RemoteException e) {
			flagEndAsync();
			if (listener != null)
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
						"Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Reads the purchase screen's result. Returns false when the request code is not the one of the
	 * purchase flow this helper started.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;

		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		flagEndAsync();

		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}

		int response = getResponseCode(data.getExtras() == null ? null : data.getExtras().get(RESPONSE_CODE));
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			if (purchaseData == null || dataSignature == null) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
						"IAB returned null purchaseData or dataSignature"), null);
				return true;
			}
			Purchase purchase;
			try {
				purchase = new Purchase(mPurchasingItemType, purchaseData);
			} catch (JSONException e) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
						"Failed to parse purchase data."), null);
				return true;
			}
			if (!verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
						"Signature verification failed for sku " + purchase.getSku()), purchase);
				return true;
			}
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
					"Unknown purchase response."), null);
		}
		return true;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		flagStartAsync("refresh inventory");
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				final Inventory inv = new Inventory();
				IabResult result;
				try {
					int response = queryPurchases(inv, ITEM_TYPE_INAPP);
					if (response == BILLING_RESPONSE_RESULT_OK && mSubscriptionsSupported)
						response = queryPurchases(inv, ITEM_TYPE_SUBS);
					result = response == BILLING_RESPONSE_RESULT_OK
							? new IabResult(response, "Inventory refresh successful.")
							: new IabResult(response, "Error refreshing inventory (querying owned items).");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION,
							"Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE,
							"Error parsing JSON response while refreshing inventory.");
				}
				flagEndAsync();
				final IabResult finalResult = result;
				handler.post(new Runnable() {
					public void run() {
						if (!mDisposed && listener != null)
							listener.onQueryInventoryFinished(finalResult, inv);
					}
				});
			}
		}).start();
	}

	// Adds the owned purchases of one item type to inv; returns a response code.
	int queryPurchases(Inventory inv, String itemType) throws RemoteException, JSONException {
		boolean verificationFailed = false;
		String continueToken = null;
		do {
			Bundle ownedItems = mService.getPurchases(3, mContext.getPackageName(), itemType, continueToken);
			int response = getResponseCode(ownedItems.get(RESPONSE_CODE));
			if (response != BILLING_RESPONSE_RESULT_OK)
				return response;
			ArrayList<String> dataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			if (dataList == null || signatureList == null || !ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST))
				return IABHELPER_BAD_RESPONSE;
			for (int i = 0; i < dataList.size(); i++) {
				String purchaseData = dataList.get(i);
				String signature = signatureList.get(i);
				if (verifyPurchase(mSignatureBase64, purchaseData, signature)) {
					Purchase purchase = new Purchase(itemType, purchaseData);
					inv.addPurchase(purchase);
				} else {
					verificationFailed = true;
				}
			}
			continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
		} while (!TextUtils.isEmpty(continueToken));
		return verificationFailed ? IABHELPER_VERIFICATION_FAILED : BILLING_RESPONSE_RESULT_OK;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		flagStartAsync("consume");
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				IabResult result;
				if (!ITEM_TYPE_INAPP.equals(purchase.mItemType)) {
					result = new IabResult(IABHELPER_INVALID_CONSUMPTION,
							"Items of type '" + purchase.mItemType + "' can't be consumed.");
				} else if (TextUtils.isEmpty(purchase.mToken)) {
					result = new IabResult(IABHELPER_MISSING_TOKEN, "Purchase has no token: " + purchase.getSku());
				} else {
					try {
						int response = mService.consumePurchase(3, mContext.getPackageName(), purchase.mToken);
						result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
								? "Successful consume of sku " + purchase.getSku()
								: "Error consuming sku " + purchase.getSku());
					} catch (RemoteException e) {
						result = new IabResult(IABHELPER_REMOTE_EXCEPTION,
								"Remote exception while consuming. PurchaseInfo: " + purchase.getSku());
					}
				}
				flagEndAsync();
				final IabResult finalResult = result;
				handler.post(new Runnable() {
					public void run() {
						if (!mDisposed && listener != null)
							listener.onConsumeFinished(purchase, finalResult);
					}
				});
			}
		}).start();
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	void flagStartAsync(String operation) {
		if (mAsyncInProgress)
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation (" + mAsyncOperation + ") is in progress.");
		mAsyncOperation = operation;
		mAsyncInProgress = true;
	}

	public void flagEndAsync() {
		mAsyncOperation = "";
		mAsyncInProgress = false;
	}

	// A missing response code means OK; it may come as an Integer or a Long.
	static int getResponseCode(Object o) {
		if (o == null)
			return BILLING_RESPONSE_RESULT_OK;
		if (o instanceof Integer)
			return ((Integer) o).intValue();
		if (o instanceof Long)
			return (int) ((Long) o).longValue();
		Log.e(TAG, "Unexpected type for response code: " + o.getClass().getName());
		return IABHELPER_BAD_RESPONSE;
	}

	/**
	 * Checks Google Play's RSA signature (SHA1withRSA) of the purchase data against the app's
	 * Base64 X.509 public key. Without a key, data or signature nothing verifies.
	 */
	static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
		if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
			Log.e(TAG, "Purchase verification failed: missing key, data or signature.");
			return false;
		}
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Purchase verification failed: " + e);
			return false;
		}
	}
}
