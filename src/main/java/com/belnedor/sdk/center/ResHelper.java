/*
 * Looks up resource ids by name at run time in the host app's package, so SDK code can use
 * layouts, styles, ids, drawables and strings without compiled R constants.
 */
package com.belnedor.sdk.center;

import android.content.Context;

public class ResHelper {

	public static int getLayout(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getStyle(Context context, String name) {
		return getResId(context, name, "style");
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getDrawable(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	public static String getString(Context context, String name) {
		// An unknown name gives id 0, which getString rejects with Resources.NotFoundException.
		return context.getString(getResId(context, name, "string"));
	}

	private static int getResId(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing of that name and type exists in the package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
