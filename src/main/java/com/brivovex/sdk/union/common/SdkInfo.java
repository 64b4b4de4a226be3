/*
 * Reads manifest meta-data as text: getMetaData gives null for an absent key or an unknown
 * package, and getYsdkStatus parses the ysdk_status entry as an int.
 */
package com.brivovex.sdk.union.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class SdkInfo {

	private static final SdkInfo instance = new SdkInfo();

	public static SdkInfo getInstance() {
		return instance;
	}

	public int getYsdkStatus(Context context) {
		// A missing or non-numeric value makes parseInt throw NumberFormatException.
		return Integer.parseInt(getMetaData(context, "ysdk_status"));
	}

	public static String getMetaData(Context context, String key) {
		try {
			Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
