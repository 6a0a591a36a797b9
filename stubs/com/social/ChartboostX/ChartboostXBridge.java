// Stand-in for the Chartboost ad bridge: shows no real ads; it keeps whether More Apps is open.
package com.social.ChartboostX;

import android.app.Activity;
import android.util.Log;

public class ChartboostXBridge {
	private static boolean moreAppsOpen;

	public static void initChartboostXBridge(Activity activity) {
	}

	public static void setAppId(String appId) {
	}

	public static void setAppSignature(String appSignature) {
	}

	public static void install() {
	}

	public static void cacheMoreApps() {
	}

	public static void cacheInterstitial() {
	}

	public static void onStart() {
	}

	public static void onStop() {
		Log.i("Chartboost", "onStop");
	}

	public static void onDestroy() {
		moreAppsOpen = false;
	}

	public static void showMoreApps() {
		moreAppsOpen = true;
	}

	public static boolean onBackPressed() {
		boolean wasOpen = moreAppsOpen;
		moreAppsOpen = false;
		return wasOpen;
	}
}
