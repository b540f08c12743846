/*
 * Small helpers: converts dp to whole pixels, builds the JSON for a real-name request, and
 * Base64-encodes text.
 */
package com.belnedor.sdk.util;

import android.content.Context;
import android.util.Base64;

import com.belnedor.sdk.center.GMcenter;
import com.belnedor.sdk.data.UserPrefs;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class Utils {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 is
		// 5.0, cast to 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getJsonInfoByShiming(String action, Context context, String name, String idNumber, GMcenter.ConfigInfo configInfo) {
		// Map.of throws NullPointerException on a null value, so a null name or idNumber fails
		// here; authType goes in as a JSON number and the rest as strings.
		return new JSONObject(Map.of("action", action, "account", UserPrefs.getAccount(context), "name", name,
				"idNumber", idNumber, "authType", configInfo.getAuthType())).toString();
	}

	public static String toEncode(String text) {
		// NO_WRAP keeps the output on one line with no trailing newline.
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
