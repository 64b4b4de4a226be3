/*
 * Robolectric tests that launch GameActivity and drive what it sets up: the bridge round trip from
 * callHandler to callback, routing of links and payment URLs, and caching and CORS headers on
 * intercepted requests. They also exercise the channel SDK's login, payment, role report, exit and
 * float-button calls. JUnit builds fresh fields, and so a new activity, for every test, while
 * HuaweiSdk and its GameService stay shared singletons.
 */
package com.brivovex.h5sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovex.sdk.union.jsbrdige.BridgeWebView;
import com.norteria.initsdk.sdk.HuaweiSdk;
import com.norteria.initsdk.sdk.ThirdPartySDKImpl;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.sun.net.httpserver.HttpServer;

import gameservice.GameService;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * setupActivity runs onCreate through resume, so the bridge view and its clients exist before
	 * the fields below read them.
	 */
	private final GameActivity activity = Robolectric.setupActivity(GameActivity.class);
	private final BridgeWebView bridge = (BridgeWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	private final WebView view = (WebView) bridge.getView();
	private final ShadowWebView shadow = shadowOf(view);
	private final WebViewClient engine = shadow.getWebViewClient();
	private final ThirdPartySDKImpl sdk = ThirdPartySDKImpl.getInstance();
	private String answer;
	/**
	 * Keeps the last result as code, a space, then the data's JSON text, for example "4 null".
	 */
	private final ICallback callback = (code, data) -> answer = code + " " + data;

	@Test
	public void startsTheGameAndBridgesToThePage() throws Exception {
		// The page has not finished loading, so this message waits in the startup queue and the
		// game URL stays the last load.
		bridge.callHandler("getUser", "{}", data -> answer = data);
		assertEquals("https://game.example.com/", shadow.getLastLoadedUrl());
		engine.onPageFinished(view, "");
		assertTrue(shadow.getLastEvaluatedJavascript().contains("_fetchQueue: function"));
		// Rewrites javascript:...("{...}"); to ["{...}"], so JSONArray undoes JSONObject.quote and
		// getString(0) gives the message JSON.
		String json = shadow.getLastLoadedUrl().replaceFirst("^javascript:WebViewJavascriptBridge\\._handleMessageFromNative\\((.*)\\);$", "[$1]");
		JSONObject message = new JSONObject(new JSONArray(json).getString(0));
		assertEquals("getUser", message.getString("handlerName"));
		// This URL tells native code that the page has queued messages; the client must swallow it
		// and answer with _fetchQueue.
		assertTrue(engine.shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/"));
		assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadow.getLastLoadedUrl());
		// The callbackId goes unquoted, which org.json accepts; the space and slash in u 1/2 are
		// URL-encoded and must be decoded before the callback sees them.
		String queue = "[{responseId:" + message.getString("callbackId") + ",responseData:'u 1/2'}]";
		assertTrue(engine.shouldOverrideUrlLoading(view, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8")));
		assertEquals("u 1/2", answer);
	}

	@Test
	public void routesLinksAndWeChatPay() {
		// tel: links leave the web view as a started activity carrying that URI.
		assertTrue(engine.shouldOverrideUrlLoading(view, "tel:10086"));
		assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(engine.shouldOverrideUrlLoading(view, "https://a.b/"));
		assertTrue(engine.shouldOverrideUrlLoading(view, "https://admin.qidian.qq.com/template/blue/wpa/link.html?a=1"));
		engine.onPageFinished(view, "");
		engine.onLoadResource(view, "weixin://wap/pay?p=1");
		assertEquals("weixin://wap/pay?p=1", shadowOf(activity).getNextStartedActivity().getDataString());
		// From here startActivity throws when nothing resolves the intent, so the second pay URL
		// closes the page's order frame and shows a toast saying the app is not installed.
		shadowOf(activity.getApplication()).checkActivities(true);
		engine.onLoadResource(view, "weixin://wap/pay?p=2");
		assertTrue(shadow.getLastLoadedUrl().contains("closeOrderFrame"));
		assertEquals("未安装微信，请检查", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cachesRequestsAndAllowsCors() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		int[] hits = new int[1];
		server.createContext("/", exchange -> {
			hits[0]++;
			// max-age=60 makes responses cacheable, and only requests with a query get the
			// server's own allow-origin header.
			exchange.getResponseHeaders().add("Cache-Control", "max-age=60");
			if (exchange.getRequestURI().getQuery() != null) {
				exchange.getResponseHeaders().add("Access-Control-Allow-Origin", "a.b");
			}
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("go".getBytes());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.js";
		com.tencent.smtt.sdk.WebViewClient client = bridge.getWebViewClient();
		// Without a server allow-origin header, the response carries "*".
		assertEquals("*", client.shouldInterceptRequest(bridge, url).getResponseHeaders().get("Access-Control-Allow-Origin"));
		assertEquals("go", new String(client.shouldInterceptRequest(bridge, url).getData().readAllBytes()));
		// Two requests but one hit, so the second answer came from the cache.
		assertEquals(1, hits[0]);
		assertEquals("a.b", client.shouldInterceptRequest(bridge, url + "?own").getResponseHeaders().get("Access-Control-Allow-Origin"));
		assertNull(client.shouldInterceptRequest(bridge, "data:,hi"));
		server.stop(0);
	}

	@Test
	public void setsUpTheChannelLogsInAndPays() {
		assertEquals("true 104123456 890086000", sdk.isThirPartySDK() + " " + sdk.getAPPID(activity) + " " + sdk.getAPPKEY(activity));
		sdk.login(activity, callback);
		// signIn returns a random id whenever an app id was read, so login succeeds.
		assertTrue(answer.matches(HuaweiSdk.LOGIN_SUCCESS + " \\{\"playerId\":\".+\"}"));
		sdk.pay(activity, "{orderId:o42,productName:gems,amount:6}", callback);
		// GameService.pay as shown returns false, so the order fails with code 4 and its id
		// echoed.
		assertEquals(HuaweiSdk.PAY_FAILED + " {\"orderId\":\"o42\"}", answer);
		sdk.pay(activity, "not json", callback);
		// Text that is not a JSON object gives PAY_FAILED with null data.
		assertEquals(HuaweiSdk.PAY_FAILED + " null", answer);
	}

	@Test
	public void reportsRoleExitsAndTogglesFloatButton() throws Exception {
		GameService service = HuaweiSdk.getInstance().service;
		// Role keys are renamed for the service and every value becomes text, so roleLevel 9 turns
		// into level "9".
		sdk.reportRoleInfo(new JSONObject("{roleId:r,roleName:n,roleLevel:9,serverId:s,serverName:e,vipLevel:3,partyName:p}"));
		assertEquals(Map.of("role_id", "r", "role_name", "n", "level", "9", "server_id", "s", "server_name", "e", "vip_level", "3", "guild", "p"),
				service.playerInfo);
		sdk.exitGame(activity, callback);
		assertEquals("17 null", answer);
		sdk.onResume(activity);
		assertTrue(service.floatButtonShown);
		sdk.onPause(activity);
		assertFalse(service.floatButtonShown);
	}
}
