/*
 * Posts real-name data to the URL from a string resource on a new thread and reports back on the
 * activity's UI thread through HttpCallback, always with callback id 33. A 200 passes the response
 * body as a String to onSuccess; any other status passes that status code to onError, and an I/O
 * failure passes -1.
 */
package com.belnedor.sdk.util;

import android.app.Activity;

import com.belnedor.sdk.center.ResHelper;
import com.belnedor.sdk.util.callback.HttpCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {

	public static void submitRealName(final Activity activity, final HttpCallback callback, final String data) {
		// Read on the caller's thread, before the worker starts.
		final String url = ResHelper.getString(activity, "game_sdk_server_url");
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// setDoOutput makes the request a POST; the body is data= followed by the value
				// exactly as given.
				conn.setDoOutput(true);
				conn.getOutputStream().write(("data=" + data).getBytes(StandardCharsets.UTF_8));
				// getResponseCode sends the request and blocks this worker thread until the status
				// arrives.
				int status = conn.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK) {
					activity.runOnUiThread(() -> callback.onError(33, status));
					return;
				}
				String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				activity.runOnUiThread(() -> callback.onSuccess(33, body));
			} catch (IOException e) {
				activity.runOnUiThread(() -> callback.onError(33, -1));
			}
		}).start();
	}
}
