/*
 * Request whose body is parsed into a UserListResult by UserJsonParser.loadAccount; module, action
 * and params go unchanged to MapBodyRequest.
 */
package com.torlatro.haha.api;

import java.util.Map;

import com.android.volley.Response;
import com.app.model.UserListResult;
import com.map.parser.UserJsonParser;

final class PassengerListRequest extends MapBodyRequest {
	PassengerListRequest(String m, String a, Map params,
			Response.Listener listener,
			com.torlatro.haha.api.BaseRequest.ErrorCallback errorCallback) {
		super(m, a, params, listener, errorCallback);
	}

	@Override
	protected Object parseBody(String m, String a, String body)
			throws Exception {
		return parsePassengerList(m, a, body);

	}

	protected UserListResult parsePassengerList(String m, String a, String result)
			throws Exception {
		// Only the body is used here; m and a are ignored.
		UserListResult listResult = UserJsonParser.loadAccount(result);

		return listResult;
	}

}
