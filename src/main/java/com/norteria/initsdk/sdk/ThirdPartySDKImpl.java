/*
 * Eager singleton that implements ISDKFunction by forwarding init, game init, login, pay,
 * player-info saving, resume and pause to the HuaweiSdk singleton. The third-party flag is stored
 * in HuaweiSdk, so isThirPartySDK returns whatever setISThirPartySDK last stored there. The app
 * and key getters also read from HuaweiSdk, and role reports are reshaped into a map before they
 * are saved.
 */
package com.norteria.initsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norteria.sdkpubliclib.isdk.ICallback;
import com.norteria.sdkpubliclib.isdk.ISDKFunction;

import java.util.HashMap;

import org.json.JSONObject;

public class ThirdPartySDKImpl implements ISDKFunction {

	/**
	 * Created when the class loads, so getInstance returns the same object without needing
	 * synchronisation.
	 */
	private static final ThirdPartySDKImpl instance = new ThirdPartySDKImpl();

	private ThirdPartySDKImpl() {

	}

	public static ThirdPartySDKImpl getInstance() {
		return instance;
	}

	@Override
	public boolean isThirPartySDK() {
		return HuaweiSdk.getInstance().isHuawei();
	}

	@Override
	public boolean isYYBSDK() {
		return false;
	}

	@Override
	public void setISThirPartySDK(boolean isHuawei) {
		HuaweiSdk.getInstance().setIsHuawei(isHuawei);
	}

	@Override
	public void setYYBSDK(boolean isYYBSDK) {

	}

	@Override
	public void init(Application application) {
		HuaweiSdk.getInstance().init(application);
	}

	@Override
	public void gameInit(Activity activity, ICallback callback) {
		// Only the activity is passed on; the callback is not forwarded to HuaweiSdk.
		HuaweiSdk.getInstance().gameInit(activity);
	}

	@Override
	public void initYSDK(Activity activity, ICallback callback){
		
	}
	
	@Override
	public String getAPPID(Context context) {
		return HuaweiSdk.getInstance().getAppId();
	}

	@Override
	public String getAPPKEY(Context context) {
		// Returns the cp id held by HuaweiSdk; the context argument is not used.
		return HuaweiSdk.getInstance().getCpId();
	}

	@Override
	public void login(Activity activity, ICallback callback) {
		HuaweiSdk.getInstance().login(activity, callback);
	}

	@Override
	public void loginYSDK(int type) {

	}

	@Override
	public void loginOut(Activity activity, ICallback callback) {

	}

	@Override
	public void pay(Activity activity, String param, ICallback callback) {
		HuaweiSdk.getInstance().pay(activity, param, callback);
	}

	@Override
	public void getOrdersInfo(JSONObject myOrdersInfo){
		
	}
	
	@Override
	public void payYSDK(Activity activity,String param,boolean isQQ, ICallback callback){
		
	}
	
	@Override
	public void reportRoleInfo(JSONObject roleInfo) {
		// Renames the game's camelCase role fields to the snake_case keys handed to
		// savePlayerInfo. For example, roleLevel "30" becomes level=30, and partyName becomes
		// guild. optString puts a value under every key even when a field is missing.
		HashMap<String, String> map = new HashMap<>();
		map.put("role_id", roleInfo.optString("roleId"));
		map.put("role_name", roleInfo.optString("roleName"));
		map.put("level", roleInfo.optString("roleLevel"));
		map.put("server_id", roleInfo.optString("serverId"));
		map.put("server_name", roleInfo.optString("serverName"));
		map.put("vip_level", roleInfo.optString("vipLevel"));
		map.put("guild", roleInfo.optString("partyName"));
		savePlayerInfo(map);
	}
	
	@Override
	public void sendRoleInfo(Activity act) {


	}

	@Override
	public void getVerifiedInfo(Activity act) {

	}

	@Override
	public void exitGame(Activity activity, ICallback callback) {

		// Answers through the callback immediately, with code 17 and no data.
		callback.onFinished(17, null);
	}

	@Override
	public void savePlayerInfo(HashMap<String, String> infoMaps) {
		HuaweiSdk.getInstance().savePlayerInfo(infoMaps);
	}

	@Override
	public void onCreate(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	/**
	 * Of the lifecycle callbacks, only resume and pause reach HuaweiSdk.
	 */
	@Override
	public void onResume(Activity activity) {
		HuaweiSdk.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		HuaweiSdk.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

}
