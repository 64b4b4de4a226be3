/*
 * Receives the responseData the page returned for one bridge call.
 */
package com.brivovex.sdk.union.jsbrdige;

public interface CallBackFunction {

	void onCallBack(String data);
}
