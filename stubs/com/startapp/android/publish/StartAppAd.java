// Stand-in for the StartApp ad SDK, which is not rebuilt here: it loads and shows no ad, and
// prints one line where the real one would show it.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
		System.out.println("StartApp: StartAppAd.showAd");
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
