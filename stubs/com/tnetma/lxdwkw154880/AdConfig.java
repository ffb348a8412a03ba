// Stand-in for the AirPush ad SDK's settings, which is not rebuilt here: the settings go nowhere.
package com.tnetma.lxdwkw154880;

public class AdConfig {
	public enum AdType {
		smartwall
	}

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setCachingEnabled(boolean enabled) {
	}

	public static void setPlacementId(int placementId) {
	}
}
