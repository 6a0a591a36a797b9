// Stand-in for the AppLovin ad SDK: shows no real ads.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
