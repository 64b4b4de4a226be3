/*
 * Wraps one GameService for the channel. init reads huawei_appid and huawei_cpid from meta-data
 * and builds the service, and gameInit gives the service the activity. login, pay and
 * savePlayerInfo forward to the service, and login and pay report through ICallback with the
 * LOGIN_* and PAY_* codes. onResume and onPause set and clear the service's float-button flag. The
 * single shared instance holds this state, so init has to run before the other calls, which read
 * service.
 */
package com.norteria.initsdk.sdk;

import android.app.Activity;
import android.app.Application;

import com.brivovex.sdk.union.common.SdkInfo;
import com.norteria.sdkpubliclib.isdk.ICallback;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import gameservice.GameService;

public class HuaweiSdk {

	public static final int LOGIN_SUCCESS = 1, LOGIN_FAILED = 2, PAY_SUCCESS = 3, PAY_FAILED = 4;

	private static final HuaweiSdk instance = new HuaweiSdk();
	private boolean isHuawei;
	private String appId;
	private String cpId;
	public GameService service;

	public static HuaweiSdk getInstance() {
		return instance;
	}

	public boolean isHuawei() {
		return isHuawei;
	}

	public void setIsHuawei(boolean isHuawei) {
		this.isHuawei = isHuawei;
	}

	public void init(Application application) {
		appId = SdkInfo.getMetaData(application, "huawei_appid");
		cpId = SdkInfo.getMetaData(application, "huawei_cpid");
		service = new GameService(appId);
	}

	public void gameInit(Activity activity) {
		service.activity = activity;
	}

	public String getAppId() {
		return appId;
	}

	public String getCpId() {
		return cpId;
	}

	public void login(Activity activity, ICallback callback) {
		String playerId = service.signIn();
		// A null playerId reports LOGIN_FAILED (2), and any other id reports LOGIN_SUCCESS (1).
		callback.onFinished(playerId == null ? LOGIN_FAILED : LOGIN_SUCCESS, new JSONObject(Collections.singletonMap("playerId", playerId)));
	}

	public void pay(Activity activity, String param, ICallback callback) {
		try {
			// org.json accepts lenient text such as {orderId:o42,amount:6}, while text that is not
			// an object throws and reports PAY_FAILED with null data. Missing fields become empty
			// strings through optString.
			JSONObject order = new JSONObject(param);
			String orderId = order.optString("orderId");
			boolean paid = service.pay(orderId, order.optString("productName"), order.optString("amount"));
			callback.onFinished(paid ? PAY_SUCCESS : PAY_FAILED, new JSONObject(Collections.singletonMap("orderId", orderId)));
		} catch (JSONException e) {
			callback.onFinished(PAY_FAILED, null);
		}
	}

	public void savePlayerInfo(HashMap<String, String> infoMaps) {
		service.savePlayerInfo(infoMaps);
	}

	public void onResume(Activity activity) {
		service.floatButtonShown = true;
	}

	public void onPause(Activity activity) {
		service.floatButtonShown = false;
	}
}
