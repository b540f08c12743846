/*
 * Holds process-wide SDK state: one GMcenter per application context, with a birthday and an
 * authentication flag that callers set, plus a static ConfigInfo that reads int settings from the
 * app's manifest meta-data. configInfo stays null until getInstance first builds an instance, so
 * getConfigInfo must come after it. A call with a different application context replaces both the
 * instance and the shared configInfo, which drops any birthday or flag set on the old instance.
 */
package com.belnedor.sdk.center;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GMcenter {

	private static GMcenter instance;
	private static ConfigInfo configInfo;

	private final Context appContext;
	private String birthday = "";
	private boolean authentication;

	private GMcenter(Context context) {
		appContext = context.getApplicationContext();
		// The empty Bundle is the fallback when the package lookup throws, so every ConfigInfo
		// getter then reads 0.
		Bundle meta = new Bundle();
		try {
			meta = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// configInfo is static but rebuilt on each construction, so it always belongs to the
		// latest application seen.
		configInfo = new ConfigInfo();
		configInfo.meta = meta;
	}

	/** One instance per application, so a new application reads its meta-data again. */
	public static synchronized GMcenter getInstance(Context context) {
		// Compared by reference: an Activity of the same app yields the same application object,
		// so the instance is kept.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new GMcenter(context);
		}
		return instance;
	}

	public static ConfigInfo getConfigInfo() {
		return configInfo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	/**
	 * Bundle.getInt gives 0 for a missing key or a non-int value, so an absent setting reads as 0.
	 */
	public static class ConfigInfo {
		private Bundle meta;

		public int getAuthType() {
			return meta.getInt("GM_AUTH_TYPE");
		}

		public int getAuthSwitch() {
			return meta.getInt("GM_AUTH_SWITCH");
		}

		public int getAuthLevel() {
			return meta.getInt("GM_AUTH_LEVEL");
		}
	}
}
