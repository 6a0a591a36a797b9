// Stand-in for Amazon ads: shows no real ads.
package com.social.Amazon;

import android.util.Log;

public class AmazonAd {
	public static void destroy() {
		Log.i("AmazonAd", "destroy");
	}
}
