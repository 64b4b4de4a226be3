/*
 * Library WebViewClient subtype constructed with a BridgeWebView.
 */
package com.brivovex.sdk.union.jsbrdige;

import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

	public BridgeWebViewClient(BridgeWebView webView) {
	}
}
