/*
 * Web page client for the bridge-enabled X5 WebView. Navigation requests are sorted into bridge
 * messages, links for other apps and normal loads. Every resource request goes through the shared
 * cache interceptor, and the two nested adapters convert between the X5 and android.webkit request
 * and response types. A permissive CORS header is then added to each response. After each page
 * finishes, the bridge script is injected and any queued startup messages are dispatched.
 */
package com.brivovex.sdk.union.jsbrdige;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.brivovex.sdk.union.UnionSDK;
import com.brivovex.sdk.union.common.Log;
import com.brivovex.sdk.union.ui.iapi.IPageLoader;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class JsWebviewBaseClient extends BridgeWebViewClient {
	/**
	 * The bridge view this client was built for. Bridge calls below go through this field rather
	 * than through the view passed to each callback.
	 */
	private BridgeWebView webView;
	private IPageLoader pageLoader;
	public JsWebviewBaseClient(BridgeWebView webView) {
		super(webView);
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("dev:shouldOverrideUrlLoading url = " + url);
		String decodedUrl;
		try {
			// The bridge checks use the decoded form, so a percent-encoded url such as yy%3A%2F%2F
			// still matches. The http test and the customer-service check below use the raw url.
			decodedUrl = URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			decodedUrl = url;
		}
		if (decodedUrl.startsWith("yy://return/")) { // 如果是返回数据
			webView.handlerReturnData(decodedUrl);
			return true;
		} else if (decodedUrl.startsWith("yy://")) { // JSBridge如果拦截到url
			webView.flushMessageQueue();
			return true;
		}

		// startsWith("http") already covers https, so any other scheme, such as tel:, is handed to
		// another app.
		if(!url.startsWith("http") && !url.startsWith("https")){
			// 非http链接交给外部应用打开
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				// Limits resolution to activities that accept browsable links, and leaves no
				// explicit component or selector on the intent.
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				UnionSDK.getInstance().getInitContext().startActivity(intent);
				return true;
			}catch (Exception e){
				Log.i(e.getMessage());
			}
			// Reached when startActivity throws. Returning false lets the WebView try to load the
			// url itself.
			return false;
		}
		//关闭自动弹出的qq 客服窗口
		if(url.startsWith("https://admin.qidian.qq.com/template/blue/wpa/link.html?")){
			// Returning true cancels this navigation without opening anything.
			return true;
		}
		return false;
	}



	@Override
	@TargetApi(21)
	public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
		// A null cache result stays null through the adapter, so the WebView fetches the resource
		// normally.
		WebResourceResponseAdapter adapter = WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(WebResourceRequestAdapter.adapter(webResourceRequest)));

		this.fixCors(adapter);

		return adapter;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
		// The url-only callback takes the same path as the request overload above: cache lookup
		// first, then the CORS header.
		WebResourceResponseAdapter adapter = WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));

		this.fixCors(adapter);

		return adapter;

	}

	@Override
	public void onLoadResource(WebView view, String url) {

		// Links with this payment scheme are opened in the external app and page loading stops. If
		// the launch fails, the page's closeOrderFrame handler is called with a no-op callback and
		// a toast is shown.
		if (url.startsWith("weixin://wap/pay?")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				UnionSDK.getInstance().getInitContext().startActivity(intent);
				// This acts on the webView field, not on the view argument.
				webView.stopLoading();
			}catch (Exception e){
				webView.callHandler("closeOrderFrame", null, new CallBackFunction(){
					@Override
					public void onCallBack(String data) {
					}
				});
				Toast.makeText(UnionSDK.getInstance().getInitContext(),"未安装微信，请检查",Toast.LENGTH_SHORT).show();
			}

		} else {
			super.onLoadResource(view, url);
		}
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		super.onPageStarted(webView, url, bitmap);

	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 加载JS将被注入到Webview中
		BridgeUtil.webViewLoadLocalJs(view, "yw_WebViewJavascriptBridge.js");

		// Messages queued before the bridge script existed are sent once here. Clearing the list
		// afterwards stops later page loads from sending them again.
		if (webView.getStartupMessage() != null) {
			for (Message m : webView.getStartupMessage()) {
				webView.dispatchMessage(m);
			}
			webView.setStartupMessage(null);
		}
	}
	public void setPageLoader(IPageLoader pageLoader) {
		this.pageLoader = pageLoader;
	}


	@TargetApi(21)
	public static class WebResourceRequestAdapter implements android.webkit.WebResourceRequest {
		private WebResourceRequest mWebResourceRequest;

		private WebResourceRequestAdapter(WebResourceRequest webResourceRequest) {
			mWebResourceRequest = webResourceRequest;
		}

		public static WebResourceRequestAdapter adapter(WebResourceRequest webResourceRequest) {
			return new WebResourceRequestAdapter(webResourceRequest);
		}

		@Override
		public Uri getUrl() {
			return mWebResourceRequest.getUrl();
		}

		@Override
		public boolean isForMainFrame() {
			return mWebResourceRequest.isForMainFrame();
		}

		@Override
		public boolean isRedirect() {
			return mWebResourceRequest.isRedirect();
		}

		@Override
		public boolean hasGesture() {
			return mWebResourceRequest.hasGesture();
		}

		@Override
		public String getMethod() {
			return mWebResourceRequest.getMethod();
		}

		@Override
		public Map<String, String> getRequestHeaders() {
			return mWebResourceRequest.getRequestHeaders();
		}

	}

	/**
	 * Presents the interceptor's android.webkit response as the X5 type that the WebView callbacks
	 * must return.
	 */
	public static class WebResourceResponseAdapter extends WebResourceResponse {
		private android.webkit.WebResourceResponse mWebResourceResponse;

		private WebResourceResponseAdapter(android.webkit.WebResourceResponse webResourceResponse) {
			mWebResourceResponse = webResourceResponse;
		}

		public static WebResourceResponseAdapter adapter(android.webkit.WebResourceResponse webResourceResponse) {
			// Null maps to null, so a cache miss is not turned into an empty response.
			return (webResourceResponse != null) ? new WebResourceResponseAdapter(webResourceResponse) : null;
		}

		@Override
		public String getMimeType() {
			return mWebResourceResponse.getMimeType();
		}

		@Override
		public InputStream getData() {
			return mWebResourceResponse.getData();
		}

		@RequiresApi(api = 21)
		@Override
		public int getStatusCode() {
			return mWebResourceResponse.getStatusCode();
		}

		@RequiresApi(api = 21)
		@Override
		public Map<String, String> getResponseHeaders() {
			return mWebResourceResponse.getResponseHeaders();
		}

		@Override
		public String getEncoding() {
			return mWebResourceResponse.getEncoding();
		}

		@RequiresApi(api = 21)
		@Override
		public String getReasonPhrase() {
			return mWebResourceResponse.getReasonPhrase();
		}

		@RequiresApi(api = 21)
		@Override
		public void setResponseHeaders(Map<String, String> responseHeaders) {
			mWebResourceResponse.setResponseHeaders(responseHeaders);
			// Updates both the wrapped response, which the getters read, and the superclass copy.
			// This keeps the headers from fixCors consistent in both.
			super.setResponseHeaders(responseHeaders);
		}

	}

	/**
	 * Adds Access-Control-Allow-Origin: * to a response that lacks it, so pages can read
	 * intercepted resources across origins.
	 */
	private void fixCors(WebResourceResponse webResourceResponse) {

		if (webResourceResponse == null) {
			return;
		}

		Map<String, String> headers = webResourceResponse.getResponseHeaders();

		// When the response has no headers, a new map is created to hold only the added header.
		if (headers == null) {
			headers = new HashMap<>();
		}

		// Only these two exact spellings count as present. If either is found, the existing value
		// is kept and not overwritten.
		if (headers.containsKey("Access-Control-Allow-Origin") || headers.containsKey("access-control-allow-origin")) {
			return;
		}

		headers.put("Access-Control-Allow-Origin", "*");
		// Set back explicitly because the map may be newly created and not yet attached to the
		// response.
		webResourceResponse.setResponseHeaders(headers);
	}
}
