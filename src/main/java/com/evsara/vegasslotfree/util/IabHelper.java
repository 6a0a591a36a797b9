/*
 * Talks to Google Play's in-app billing service, version 3, for one-time "inapp" products.
 * startSetup binds the service and tells its listener whether billing is supported; query,
 * purchase and consume throw IllegalStateException unless that answer was 0. Only one of those
 * runs at a time: flagStartAsync sets mAsyncInProgress, and each path clears it before calling its
 * listener. Inventory queries and consumes run later on the main looper. A purchase starts Play's
 * screen for result and ends when the activity hands that result to handleActivityResult.
 */
package com.evsara.vegasslotfree.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

/** Google Play in-app billing v3. Async calls end on the main thread, one at a time. */
public class IabHelper {
	/**
	 * mSetupDone is true only after isBillingSupported answered 0; mAsyncInProgress enforces the
	 * one-at-a-time rule.
	 */
	boolean mDebugLog, mSetupDone, mAsyncInProgress;
	Context mContext;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	/**
	 * Async work is posted here, so service calls and listeners run on the main thread after the
	 * calling method has returned.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Together with mPurchaseListener, this remembers the open purchase so handleActivityResult
	 * can match its result.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		// Only the application context is kept, so the helper holds no reference to the activity.
		mContext = ctx.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					// A failure of the call itself becomes response -1001 instead of an exception.
					response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
				} catch (Exception e) {
					response = -1001;
				}
				// Setup counts as done only for 0; for example, 3 for an unsupported type leaves
				// every async call throwing.
				mSetupDone = response == 0;
				listener.onIabSetupFinished(new IabResult(response, mSetupDone ? "Setup successful." : "Billing v3 not supported."));
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// A refused bind means onServiceConnected will not run, so the listener is told here with
		// response 3.
		if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable."));
		}
	}

	public void dispose() {
		// The flags reset too, so async calls throw again until setup succeeds anew.
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
		mServiceConn = null;
		mSetupDone = false;
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		// Throws at once, before anything is posted, when setup is not done or another operation
		// runs.
		flagStartAsync("refresh inventory");
		mHandler.post(() -> {
			Inventory inv = new Inventory();
			IabResult result;
			try {
				Bundle owned = mService.getPurchases(3, mContext.getPackageName(), "inapp", null);
				// Bundle.getInt gives 0 for an absent key, so a bundle without RESPONSE_CODE
				// counts as success.
				result = new IabResult(owned.getInt("RESPONSE_CODE"), "Inventory refresh");
				if (result.isSuccess()) for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
					Purchase purchase = new Purchase(data);
					// A second purchase of the same SKU replaces the first in the map.
					inv.mPurchaseMap.put(purchase.getSku(), purchase);
				}
			} catch (Exception e) {
				// Any exception, such as a null list or bad JSON, becomes -1002, and the listener
				// still gets the purchases parsed before it.
				result = new IabResult(-1002, "Error refreshing inventory: " + e);
			}
			// Cleared before the listener runs so the listener may start the next operation.
			mAsyncInProgress = false;
			listener.onQueryInventoryFinished(result, inv);
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		flagStartAsync("launchPurchaseFlow " + sku);
		IabResult failure;
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, "inapp", extraData);
			// As with the inventory query, an absent RESPONSE_CODE reads as 0 and goes on to the
			// purchase screen.
			failure = new IabResult(buyIntentBundle.getInt("RESPONSE_CODE"), "Unable to buy item");
			if (failure.isSuccess()) {
				// Stored only when the screen is really started; handleActivityResult uses them to
				// recognise the result.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				// Returns with mAsyncInProgress still set; it stays set until handleActivityResult
				// sees this request code.
				act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
		} catch (Exception e) {
			failure = new IabResult(-1004, "Failed to send intent: " + e);
		}
		// On failure the listener is called at once, synchronously, with a null purchase.
		mAsyncInProgress = false;
		listener.onIabPurchaseFinished(failure, null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A false return leaves the result to the caller; a second result for the same code also
		// returns false, because the listener is cleared below.
		if (requestCode != mRequestCode || mPurchaseListener == null) return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		mAsyncInProgress = false;
		// Example: a cancelled screen gives -1005; RESULT_OK with no data gives -1002; otherwise
		// Play's own RESPONSE_CODE, or -1002 if absent.
		int response = resultCode != Activity.RESULT_OK ? -1005 : data == null ? -1002 : data.getIntExtra("RESPONSE_CODE", -1002);
		Purchase purchase = null;
		if (response == 0) {
			try {
				// Missing or malformed purchase JSON turns a paid response into -1002 with no
				// purchase.
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
			} catch (Exception e) {
				response = -1002;
			}
		}
		listener.onIabPurchaseFinished(new IabResult(response, purchase != null ? "Success" : "Purchase failed"), purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		flagStartAsync("consume");
		mHandler.post(() -> {
			IabResult result;
			try {
				// The purchase token, not the SKU, names what is consumed; the service's code
				// becomes the result.
				result = new IabResult(mService.consumePurchase(3, mContext.getPackageName(), purchase.mToken), "Consume " + purchase.getSku());
			} catch (Exception e) {
				result = new IabResult(-1001, "Error consuming: " + e);
			}
			mAsyncInProgress = false;
			listener.onConsumeFinished(purchase, result);
		});
	}

	/**
	 * Checked before setting, so a refused start leaves the running operation's state untouched.
	 */
	void flagStartAsync(String operation) {
		if (!mSetupDone || mAsyncInProgress) {
			throw new IllegalStateException("Can't start " + operation + (mSetupDone ? ": another one runs" : ": not set up"));
		}
		mAsyncInProgress = true;
		if (mDebugLog) Log.d("IabHelper", "Starting async operation: " + operation);
	}
}
