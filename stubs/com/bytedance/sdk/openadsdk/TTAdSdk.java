// Stand-in for the ad SDK's entry point: it keeps the config, so that init ran.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
	private static TTAdConfig config;

	public static void init(Context context, TTAdConfig adConfig) {
		config = adConfig;
	}

	public static TTAdConfig getConfig() {
		return config;
	}
}
