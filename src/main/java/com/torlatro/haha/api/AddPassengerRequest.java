/*
 * Request whose body is parsed into a single User by UserJsonParser.loadUser; module, action,
 * params and callbacks pass unchanged to MapBodyRequest.
 */
package com.torlatro.haha.api;

import java.util.Map;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;

final class AddPassengerRequest extends MapBodyRequest {

	AddPassengerRequest(String m, String a, Map params,
			Response.Listener listener,
			com.torlatro.haha.api.BaseRequest.ErrorCallback errorCallback) {
		super(m, a, params, listener, errorCallback);
	}

	@Override
	protected Object parseBody(String m, String a, String body)
			throws Exception {
		// m and a are forwarded, but the parse uses only the body.
		return parseUser(m, a, body);
	}

	protected User parseUser(String m, String a, String result)
			throws Exception {
		return UserJsonParser.loadUser(result);
	}

}
