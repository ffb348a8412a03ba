// Stand-in for the AppLovin ad SDK, which is not rebuilt here: it shows no ad and prints one line
// where the real one would show it.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {
	/**
	 * Always false in this stub, unlike AppLovin, which reports whether an interstitial has loaded
	 * and is ready.
	 */
	public static boolean isAdReadyToDisplay(Context context) {
		return false;
	}

	public static void show(Context context) {
		System.out.println("AppLovin: AppLovinInterstitialAd.show");
	}
}
