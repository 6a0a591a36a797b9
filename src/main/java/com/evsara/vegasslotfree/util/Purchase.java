/*
 * Parses one purchase's JSON into its productId, used as the SKU, and its purchaseToken, keeping
 * the text for toString. The constructor throws JSONException if either field is missing.
 */
package com.evsara.vegasslotfree.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	String mOriginalJson;
	String mSku;
	String mToken;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
