/*
 * Writes debug and info messages to the Android log under the tag UnionSDK.
 */
package com.brivovex.sdk.union.common;

public class Log {

	private static final String TAG = "UnionSDK";

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}

	public static void i(String msg) {
		android.util.Log.i(TAG, msg);
	}
}
