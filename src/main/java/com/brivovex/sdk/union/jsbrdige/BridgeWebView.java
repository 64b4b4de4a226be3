/*
 * Native side of a JavaScript bridge. callHandler builds a message, files its callback under a
 * fresh id, and either queues the message in startupMessage or sends it at once as a javascript:
 * URL; setting startupMessage to null switches to direct sending. flushMessageQueue asks the page
 * for its queue, and handlerReturnData parses the returned answers, then fires and drops the
 * matching callbacks.
 */
package com.brivovex.sdk.union.jsbrdige;

import android.content.Context;

import com.brivovex.sdk.union.common.Log;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebView extends WebView {

	private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
	private List<Message> startupMessage = new ArrayList<>();
	private long uniqueId;

	public BridgeWebView(Context context) {
		super(context);
	}

	public List<Message> getStartupMessage() {
		return startupMessage;
	}

	public void setStartupMessage(List<Message> startupMessage) {
		this.startupMessage = startupMessage;
	}

	public void callHandler(String handlerName, String data, CallBackFunction callBack) {
		Message m = new Message();
		m.handlerName = handlerName;
		m.data = data;
		if (callBack != null) {
			// Ids count per view, giving java_cb_1, java_cb_2 and so on.
			m.callbackId = "java_cb_" + (++uniqueId);
			responseCallbacks.put(m.callbackId, callBack);
		}
		if (startupMessage != null) {
			startupMessage.add(m);
		} else {
			dispatchMessage(m);
		}
	}

	public void dispatchMessage(Message m) {
		loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(m.toJson()) + ");");
	}

	public void flushMessageQueue() {
		loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
	}

	public void handlerReturnData(String url) {
		try {
			for (Message m : Message.toArrayList(url.replaceFirst("yy://return/\\w+/", ""))) {
				CallBackFunction callBack = responseCallbacks.remove(m.responseId);
				if (callBack != null) {
					callBack.onCallBack(m.responseData);
				}
			}
		} catch (JSONException e) {
			Log.i(e.getMessage());
		}
	}
}
