/*
 * getSdkStatus is true only when the union_sdk meta-data reads true, in any letter case; a missing
 * entry gives false.
 */
package com.brivovex.sdk.union;

import android.content.Context;

import com.brivovex.sdk.union.common.SdkInfo;

public class SDKManager {

	private static final SDKManager instance = new SDKManager();

	public static SDKManager getInstance() {
		return instance;
	}

	public boolean getSdkStatus(Context context) {
		return Boolean.parseBoolean(SdkInfo.getMetaData(context, "union_sdk"));
	}
}
