// Stand-in for the push service's client, which is not rebuilt here: there is no push server, so
// onStartup registers nowhere. Push events reach the app as broadcasts.
package com.arellomobile.android.push;

import android.content.Context;

public class PushManager {
	public PushManager(Context context, String appId, String senderId) {
	}

	public void onStartup(Context context) {
	}
}
