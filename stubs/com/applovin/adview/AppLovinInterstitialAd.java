// Stand-in for AppLovin's interstitial ad: shows no real ad, it logs that one showed.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		Log.i("AppLovin", "interstitial shown");
	}
}
