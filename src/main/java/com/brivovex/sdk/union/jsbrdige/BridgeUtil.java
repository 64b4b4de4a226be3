/*
 * Runs a UTF-8 script from the app's assets in the given web view and discards its result; if
 * reading fails, only the stack trace is printed and nothing runs.
 */
package com.brivovex.sdk.union.jsbrdige;

import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class BridgeUtil {

	public static void webViewLoadLocalJs(WebView view, String path) {
		try (InputStream in = view.getContext().getAssets().open(path)) {
			view.evaluateJavascript(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
