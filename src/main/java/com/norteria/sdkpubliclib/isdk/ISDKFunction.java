/*
 * Contract for a channel SDK. It covers the isThirPartySDK and isYYBSDK flags with their setters,
 * and setup through init, gameInit and initYSDK. It also covers account, payment, order and role
 * calls, several of which answer through an ICallback, plus hooks named after the Activity
 * lifecycle callbacks, onNewIntent and onActivityResult. It fixes only signatures, so any required
 * call order comes from the implementation.
 */
package com.norteria.sdkpubliclib.isdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import org.json.JSONObject;

public interface ISDKFunction {

	boolean isThirPartySDK();
	boolean isYYBSDK();
	void setISThirPartySDK(boolean isThirPartySDK);
	void setYYBSDK(boolean isYYBSDK);
	void init(Application application);
	void gameInit(Activity activity, ICallback callback);
	void initYSDK(Activity activity, ICallback callback);
	String getAPPID(Context context);
	String getAPPKEY(Context context);
	void login(Activity activity, ICallback callback);
	void loginYSDK(int type);
	void loginOut(Activity activity, ICallback callback);
	void pay(Activity activity, String param, ICallback callback);
	void getOrdersInfo(JSONObject myOrdersInfo);
	void payYSDK(Activity activity, String param, boolean isQQ, ICallback callback);
	void reportRoleInfo(JSONObject roleInfo);
	void sendRoleInfo(Activity act);
	void getVerifiedInfo(Activity act);
	void exitGame(Activity activity, ICallback callback);
	void savePlayerInfo(HashMap<String, String> infoMaps);
	void onCreate(Activity activity);
	void onStart(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void onStop(Activity activity);
	void onRestart(Activity activity);
	void onDestroy(Activity activity);
	void onNewIntent(Activity activity, Intent intent);
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
