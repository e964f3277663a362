/*
 * Static factory for user-related calls: blacklist add, delete, expose and list; passenger add,
 * list, delete and rename; contact lookup by mobile; and user check by keyword. Each method fills
 * a parameter map and returns a typed request whose class decides how the reply is parsed. Plain
 * acknowledgements use DefaultResponseRequest, while users and lists use MapBodyRequest
 * subclasses. addPassengerSync instead builds a URL and hands it straight to
 * UserJsonParser.loadUser.
 */
package com.torlatro.haha.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.app.model.UserListResult;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.google.common.collect.Maps;
import com.torlatro.haha.model.DefaultResponse;

public class UserRequests extends BaseApi {
	/**
	 * Adds fk_user_id to the base items, builds the URL, and lets any exception from loadUser
	 * reach the caller.
	 */
	public static User addPassengerSync(int fk_user_id) throws Exception {
		HashMap<String, Object> items = getItems();
		items.put("fk_user_id", fk_user_id);
		String url = buildUrl("Passenger", "add_v3", items);
		return UserJsonParser.loadUser(url);
	}

	/**
	 * 黑名单操作
	 * 
	 * @param action
	 *            1添加黑名单 2删除黑名单
	 * @param fk_user_id
	 *            用户id
	 */
	public static BaseRequest<DefaultResponse> updateBlacklist(int action,
			int fk_user_id, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback errorCallback) {
		// Starts from an empty HashMap rather than newParams, so only these two fields are sent.
		Map<String, String> params = Maps.newHashMap();
		// The current user goes under blacklist_user_id and the target user under fk_user_id.
		params.put("blacklist_user_id", BaseRequest.currentUserId());
		params.put("fk_user_id", String.valueOf(fk_user_id));
		String method;

		// Any action other than 1, such as 0 or 3, selects delete.
		if (action == 1) {
			method = "add";
		} else {
			method = "delete";
		}
		return new DefaultResponseRequest("Blacklist", method, params,
				listener, errorCallback);
	}

	public static BaseRequest<User> addPassenger(int fk_user_id,
			Response.Listener<User> listener, BaseRequest.ErrorCallback errorCallback) {
		// The Object-valued items map is passed to the request's raw Map parameter as is.
		HashMap<String, Object> items = getItems();
		items.put("fk_user_id", fk_user_id);

		return new AddPassengerRequest("Passenger", "add_v3", items, listener,
				errorCallback);
	}

	public static BaseRequest<DefaultResponse> exposeBlacklistUser(
			int fk_user_id, String reason,
			Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback errorCallback) {
		Map<String, String> items = BaseRequest.newParams();
		items.put("fk_user_id", String.valueOf(fk_user_id));
		items.put("expose_reason", reason);
		return new DefaultResponseRequest("Blacklist", "expose", items,
				listener, errorCallback);
	}

	public static BaseRequest<UserListResult> getPassengerList(
			Response.Listener<UserListResult> listener,
			BaseRequest.ErrorCallback errorCallback) {

		// Sends only the base items map, with no extra fields.
		return new PassengerListRequest("Passenger", "get_list_v3",
				getItems(), listener, errorCallback);
	}

	public static BaseRequest<Integer> getContactByMobile(String mobile,
			Response.Listener<Integer> listener, BaseRequest.ErrorCallback errorCallback) {
		Map<String, String> items = BaseRequest.newParams();
		items.put("user_mobile", mobile);

		return new ContactByMobileRequest(items, listener, errorCallback);
	}

	public static BaseRequest<DefaultResponse> deletePassenger(
			final int passenger_id,
			final Response.Listener<DefaultResponse> listener,
			final BaseRequest.ErrorCallback errorCallback) {
		final Map<String, String> items = BaseRequest.newParams();
		items.put("passenger_id", String.valueOf(passenger_id));
		return new DefaultResponseRequest("Passenger", "delete_passenger",
				items, listener, errorCallback);
	}

	public static BaseRequest<DefaultResponse> setPassengerName(
			final int passenger_id, final String passenger_name,
			final Response.Listener<DefaultResponse> listener,
			final BaseRequest.ErrorCallback errorCallback) {
		final Map<String, String> items = BaseRequest.newParams();
		items.put("passenger_id", String.valueOf(passenger_id));
		items.put("passenger_name", passenger_name);
		return new DefaultResponseRequest("Passenger", "set_passenger_name",
				items, listener, errorCallback);
	}

	public static BaseRequest<ArrayList<User>> getBlacklist(
			Response.Listener<ArrayList<User>> listener,
			BaseRequest.ErrorCallback errorCallback) {

		return new BlacklistRequest("Blacklist", "get_list", getItems(),
				listener, errorCallback);
	}

	public static BaseRequest<User> checkUser(String keyword,
			Response.Listener<User> listener, BaseRequest.ErrorCallback errorCallback) {
		// Uses a plain map holding only the keyword. The keyword is also given to the request so
		// parsing can use it.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		return new CheckUserRequest("Search", "check_user", params, listener,
				errorCallback, keyword);
	}

	static class ContactByMobileRequest extends BaseRequest {
		public ContactByMobileRequest(Map<String, String> params,
				Response.Listener<Integer> listener, ErrorCallback errorCallback) {
			super("Passenger", "get_contact_by_mobile", params, listener,
					errorCallback);
		}

		protected Integer parseContactUserId(NetworkResponse response)
				throws Exception {
			JSONObject object = parseJsonObject(response);

			// A missing or JSON-null list returns -1 for no contact; otherwise list.user_id is
			// returned, and a missing user_id throws.
			if (object.isNull("list")) {
				return -1;
			}
			return object.getJSONObject("list").getInt("user_id");
		}

		@Override
		protected Object parseResponse(NetworkResponse response)
				throws Exception {
			return parseContactUserId(response);
		}

	}
}
