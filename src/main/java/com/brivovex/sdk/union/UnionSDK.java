/*
 * Shared holder of the context given to init; getInitContext gives null before init, and each init
 * replaces the stored context.
 */
package com.brivovex.sdk.union;

import android.content.Context;

public class UnionSDK {

	private static final UnionSDK instance = new UnionSDK();
	private Context initContext;

	public static UnionSDK getInstance() {
		return instance;
	}

	public void init(Context context) {
		initContext = context;
	}

	public Context getInitContext() {
		return initContext;
	}
}
