package com.mm.Billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as Google Play reports it: the purchase JSON (INAPP_PURCHASE_DATA) with its signature.
 */
public class Purchase {
	String mItemType;
	String mOriginalJson;
	String mSignature;
	String mSku;
	String mToken;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		mItemType = itemType;
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken", o.optString("token"));
	}

	public String getSku() {
		return mSku;
	}
}
