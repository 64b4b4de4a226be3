/*
 * Starts the game page: stores this activity in UnionSDK, shows a full-screen BridgeWebView with
 * JavaScript on and the bridge client attached, then loads the URL read from the game_url
 * meta-data.
 */
package com.brivovex.h5sdk;

import android.app.Activity;
import android.os.Bundle;

import com.brivovex.sdk.union.UnionSDK;
import com.brivovex.sdk.union.common.SdkInfo;
import com.brivovex.sdk.union.jsbrdige.BridgeWebView;
import com.brivovex.sdk.union.jsbrdige.JsWebviewBaseClient;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnionSDK.getInstance().init(this);
        BridgeWebView webView = new BridgeWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new JsWebviewBaseClient(webView));
        setContentView(webView);
        webView.loadUrl(SdkInfo.getMetaData(this, "game_url"));
    }
}
