// Stand-in for Google Play's in-app billing service v3, in its shape. It owns nothing and answers unpaid:
// only a test's own call to Stub.own() marks a SKU owned. Play's purchase screen is not written.
package com.android.vending.billing;

import android.app.AppGlobals;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public interface IInAppBillingService {
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	class Stub implements IInAppBillingService {
		private static final Set<String> owned = new HashSet<String>();

		/** Under Robolectric a bind has no binder. */
		public static IInAppBillingService asInterface(IBinder binder) {
			return new Stub();
		}

		/** A test's own call; the SKU is its purchase token. */
		public static void own(String sku) {
			owned.add(sku);
		}

		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
		}

		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
			Bundle bundle = new Bundle();
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(AppGlobals.getInitialApplication(), 0, screen, PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}

		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			ArrayList<String> data = new ArrayList<String>();
			for (String sku : owned) data.add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + sku + "\"}");
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
			return bundle;
		}

		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return owned.remove(purchaseToken) ? 0 : 8;
		}
	}
}
