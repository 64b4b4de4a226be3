/*
 * Bridge message fields: toJson writes callbackId, data and handlerName for the page, and
 * toArrayList reads a JSON array of answers, keeping only responseId and responseData from each.
 */
package com.brivovex.sdk.union.jsbrdige;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {

	String callbackId;
	String responseId;
	String responseData;
	String data;
	String handlerName;

	public String toJson() {
		Map<String, String> json = new HashMap<>();
		json.put("callbackId", callbackId);
		json.put("data", data);
		json.put("handlerName", handlerName);
		return new JSONObject(json).toString();
	}

	public static List<Message> toArrayList(String json) throws JSONException {
		List<Message> list = new ArrayList<>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			Message m = new Message();
			// A missing key gives null, so that answer matches no callback; an array element that
			// is not an object makes getJSONObject throw.
			m.responseId = item.optString("responseId", null);
			m.responseData = item.optString("responseData", null);
			list.add(m);
		}
		return list;
	}
}
