/*
 * Sends a module/action request and hands the listener the raw JSON reply text, after checking
 * that its code is 0.
 */
package com.torlatro.haha.api;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torlatro.haha.util.Logger;

/**
 * 直接返回String数据的请求
 */
public class StringResultRequest extends BaseRequest {

	public StringResultRequest(String modual, String action, Map<String, String> params,
			Response.Listener<String> listener, ErrorCallback err) {
		super(modual, action, params, listener, err);
	}

	protected String parseResponseString(
			NetworkResponse response) throws Exception {
		// Decoded with the charset named in the response headers, unlike the sibling requests that
		// assume UTF-8. A non-zero code throws VolleyError carrying the server's msg; otherwise
		// the text is returned unchanged.
		String json = new String(response.data,
				HttpHeaderParser.parseCharset(response.headers));
		Logger.logDebugObjects(this, "string:" + json);
		JSONObject jsonObject = new JSONObject(json);
		int code = jsonObject.getInt("code");
		if (code != 0) {
            String msg = jsonObject.getString("msg");

			throw new com.android.volley.VolleyError(msg);
		}
		return json;
	}

	@Override
	protected Object parseResponse(NetworkResponse response) throws Exception {
		return parseResponseString(response);
	}
}
