/*
 * Initialises the ad SDK with a fixed app id, using the given context.
 */
package com.ralsator.legend;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_TTAD_APP_ID").build());
    }
}
