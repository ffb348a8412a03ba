// Stand-in for the AirPush ad SDK, which is not rebuilt here: it shows no ad and prints one line
// where the real one would show it.
package com.tnetma.lxdwkw154880;

import android.app.Activity;

public class Main {
	public Main(Activity activity, AdListener listener) {
	}

	public void start360BannerAd(AdListener listener) {
		System.out.println("AirPush: Main.start360BannerAd");
	}

	public void startInterstitialAd(AdConfig.AdType type, AdListener listener) {
		System.out.println("AirPush: Main.startInterstitialAd " + type);
	}
}
