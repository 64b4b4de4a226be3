/*
 * Prepares the process before any activity runs. It stores the application context in a static
 * field, enables fast class loading and starts the X5 web engine. It initialises the third-party
 * SDK singleton only when SDKManager reports a union build. Finally it sets up the shared WebView
 * cache interceptor that the page client reads from.
 */
package com.brivovex.h5sdk;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.norteria.initsdk.sdk.ThirdPartySDKImpl;
import com.brivovex.sdk.union.SDKManager;
import com.brivovex.sdk.union.common.SdkInfo;

import java.util.HashMap;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class GameApplication extends Application {

    /**
     * Set in onCreate, so getmContext returns null if it is called before Application.onCreate has
     * run.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // 启用X5内核的快速类加载
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        QbSdk.initX5Environment(this, null);
        int status = SdkInfo.getInstance().getYsdkStatus(this);
        //判断是否是联运
        boolean isUnion = SDKManager.getInstance().getSdkStatus(this);
        if (isUnion) {
            // Both branches call init with this Application. A status of 2 flags the singleton
            // through setYYBSDK, and any other value flags it through setISThirPartySDK.
            if (status == 2) {
                ThirdPartySDKImpl.getInstance().setYYBSDK(true);
                ThirdPartySDKImpl.getInstance().init(this);
            } else {
                ThirdPartySDKImpl.getInstance().setISThirPartySDK(true);
                ThirdPartySDKImpl.getInstance().init(this);
            }
        }
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(this));
    }


    public static Context getmContext() {
        return mContext;
    }
}
