/*
 * Request whose body becomes a list of User objects through UserJsonParser.loadUserList;
 * everything else is handled by MapBodyRequest.
 */
package com.torlatro.haha.api;

import java.util.ArrayList;
import java.util.Map;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;

final class BlacklistRequest extends MapBodyRequest {
	BlacklistRequest(String m, String a, Map params,
			Response.Listener listener,
			com.torlatro.haha.api.BaseRequest.ErrorCallback errorCallback) {
		super(m, a, params, listener, errorCallback);
	}

	@Override
	protected Object parseBody(String m, String a, String body)
			throws Exception {
		// m and a are passed along, but only the body is parsed.
		return parseBlacklist(m, a, body);

	}

	protected ArrayList<User> parseBlacklist(String m, String a, String result)
			throws Exception {
		return UserJsonParser.loadUserList(result);
	}

}
