// Stand-in for the AppLovin ad SDK, which is not rebuilt here: no ad server is reached.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
