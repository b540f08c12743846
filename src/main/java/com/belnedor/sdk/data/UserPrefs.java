/*
 * Persists the SDK's per-user flags in one private SharedPreferences file: the notice tick, the
 * reminder-suppressed flag, a stored account and an authenticated flag for each account. Writes go
 * through put with apply, so they return before reaching disk, while reads in the same process see
 * the new value at once.
 */
package com.belnedor.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("game_sdk_user", Context.MODE_PRIVATE);
	}

	private static void put(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean isNoticeChecked(Context context) {
		return prefs(context).getBoolean("notice_checked", false);
	}

	public static void setNoticeChecked(Context context, boolean checked) {
		put(context, "notice_checked", checked);
	}

	public static boolean isReminderSuppressed(Context context) {
		return prefs(context).getBoolean("reminder_suppressed", false);
	}

	public static void setReminderSuppressed(Context context, boolean suppressed) {
		put(context, "reminder_suppressed", suppressed);
	}

	public static String getAccount(Context context) {
		// Empty string when no account was saved.
		return prefs(context).getString("account", "");
	}

	public static void setAuthenticated(Context context, String account, boolean authenticated) {
		// The key is authenticated_ plus the account, e.g. account abc gives authenticated_abc; an
		// empty account gives the bare authenticated_.
		put(context, "authenticated_" + account, authenticated);
	}
}
