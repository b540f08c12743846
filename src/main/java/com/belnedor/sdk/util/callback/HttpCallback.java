/*
 * Receives a request's outcome: onSuccess with the request's id and its result object, onError
 * with that id and an int error value.
 */
package com.belnedor.sdk.util.callback;

public interface HttpCallback {

	void onSuccess(int callbackId, Object returnObj);

	void onError(int callbackId, int errMsgId);
}
