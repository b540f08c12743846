/*
 * Keeps at most one progress dialog open at a time: show closes any previous one before opening a
 * new one with an empty title, and dismiss does nothing when none is open.
 */
package com.belnedor.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {

	/**
	 * Static, so it holds the last show call's context until dismiss.
	 */
	private static ProgressDialog progressDialog;

	public static void show(Context context, String msg) {
		dismiss();
		progressDialog = ProgressDialog.show(context, "", msg);
	}

	public static void dismiss() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
