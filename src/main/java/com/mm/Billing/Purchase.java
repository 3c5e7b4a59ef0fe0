package com.mm.Billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as Google Play reports it.
 */
public class Purchase {
	String mItemType;
	String mSku;
	String mToken;

	public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
		mItemType = itemType;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken", o.optString("token"));
	}

	public String getSku() {
		return mSku;
	}
}
