/*
 * Receives a result code and optional JSON data when an SDK call ends.
 */
package com.norteria.sdkpubliclib.isdk;

import org.json.JSONObject;

public interface ICallback {

	void onFinished(int code, JSONObject data);
}
