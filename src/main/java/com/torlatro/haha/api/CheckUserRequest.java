/*
 * Finds a user from a keyword search. The reply body and the keyword stored at construction are
 * given together to UserJsonParser.getUserFromList, which picks the User returned.
 */
package com.torlatro.haha.api;

import java.util.Map;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;

final class CheckUserRequest extends MapBodyRequest {
	/**
	 * Stored with the request so parsing, which runs after the reply arrives, still has the
	 * searched keyword.
	 */
	final String keyword;

	CheckUserRequest(String m, String a, Map params,
			Response.Listener listener,
			com.torlatro.haha.api.BaseRequest.ErrorCallback errorCallback,
			String keyword) {
		super(m, a, params, listener, errorCallback);
		this.keyword = keyword;
	}

	@Override
	protected Object parseBody(String m, String a, String body) throws Exception {
		return parseCheckedUser(m, a, body);

	}

	protected User parseCheckedUser(String m, String a, String result)
			throws Exception {

		User user = UserJsonParser.getUserFromList(keyword, result);

		return user;
	}

}
