/*
 * Fetches common message strings. parseJsonObject reads the reply, and Gson turns its "list" array
 * into an ArrayList<String>, with the generic type taken from CommonMessageTypeToken.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

final class CommonMessageListRequest extends BaseRequest<ArrayList<String>>{
	CommonMessageListRequest(String module, String action,
			Map body,
			Response.Listener listener, ErrorCallback errorCallback) {
		super(module, action, body, listener, errorCallback);
	}
	
	protected ArrayList<String> parseCommonMessages(NetworkResponse response) throws Exception{
		JSONObject obj = parseJsonObject(response);
		// Returns null, not an empty list, when "list" is missing or JSON null.
		return !obj.isNull("list")?(ArrayList<String>) new com.google.gson.Gson().fromJson(obj.getJSONArray("list").toString(), new CommonMessageTypeToken(this).getType()):null;
	}

	@Override
	protected ArrayList<String> parseResponse(NetworkResponse response)
			throws Exception {
		return parseCommonMessages(response);
	}
	
}
