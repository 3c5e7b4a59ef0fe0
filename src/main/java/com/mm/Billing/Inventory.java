package com.mm.Billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns, by sku, as queried from Google Play.
 */
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}
}
