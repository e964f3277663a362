/*
 * Builds create and update requests for a fixed route. buildParams flattens a Route into form
 * fields, including a JSON array of points and a comma list of weekdays, and two nested request
 * classes parse the JSON reply into ResultData. Both treat a non-zero code as failure: they log
 * the error and msg fields and throw. Create also unpacks recommended routes through
 * PassengerRouteApi, while update returns only the first route id.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.google.common.base.Strings;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.model.WeekObject;
import com.torlatro.haha.util.Logger;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteRequests {
	public static Request createRoute(Route route,
			Response.Listener<ResultData<RecommendRoute>> listener,
			BaseRequest.ErrorCallback errorCallback) {

		// Params are built once here, so later changes to the route object do not reach this
		// request.
		return new CreateRouteRequest(buildParams(route), listener,
				errorCallback);
	}

	/**
	 * Points are emitted in order: start with type "0", end with type "2", then each via point
	 * that has an address with type "1".
	 */
	private static String buildPointsJson(Route route) {
		JSONArray jsonArray = new JSONArray();
		String result = "";
		try {

			JSONObject json = new JSONObject();
			json.put("name", route.getRoute_start());
			json.put("city", Strings.nullToEmpty(route.getRoute_start_city()));
			json.put("lat", route.getRoute_start_lat());
			json.put("lng", route.getRoute_start_lng());
			json.put("district", Strings.nullToEmpty(route.getRoute_start_district()));
			json.put("type", "0");
			jsonArray.put(json);

			json = new JSONObject();
			json.put("name", route.getRoute_end());
			json.put("city", Strings.nullToEmpty(route.getRoute_end_city()));
			json.put("lat", route.getRoute_end_lat());
			json.put("lng", route.getRoute_end_lng());
			json.put("district", Strings.nullToEmpty(route.getRoute_end_district()));
			json.put("type", "2");
			jsonArray.put(json);

			ArrayList<Geo> route_points = route.getRoute_points();
			// With no via points the array holds only start and end.
			if (route_points == null) {
				return jsonArray.toString();
			}
			for (Geo route_point : route_points) {
				// Via points with a null or empty address are skipped entirely.
				if (!TextUtils.isEmpty(route_point.address)) {
					json = new JSONObject();
					json.put("name", route_point.getFullName());
					json.put("city", Strings.nullToEmpty(route_point.city));
					json.put("district", Strings.nullToEmpty(route_point.district));
					json.put("lat", route_point.lat);
					json.put("lng", route_point.lng);
					json.put("type", "1");
					// Points of type 7 send their parentId as recommend; every other point sends
					// 0.
					if (route_point.type == 7) {
						json.put("recommend", route_point.parentId);
					} else {
						json.put("recommend", 0);
					}
					jsonArray.put(json);
				}

			}
			// If any put throws JSONException, the catch leaves result empty, and
			// route_fixed_points is sent empty.
			result = jsonArray.toString();

		} catch (JSONException e) {
		}
		return result;
	}

	private static class CreateRouteRequest extends BaseRequest {

		public CreateRouteRequest(Map<String, String> params,
				Response.Listener<ResultData<RecommendRoute>> listener,
				ErrorCallback errorCallback) {
			super("Routefixed", "NewRoutefixed", params, listener, errorCallback);
		}

		protected ResultData<RecommendRoute> parseCreateResult(
				NetworkResponse response) throws Exception {
			String jsonString = new String(response.data, "UTF-8");
			JSONObject object = new JSONObject(jsonString);
			String code = object.getString("code");

			// The code arrives as text; a non-numeric value makes parseInt throw, which also ends
			// as a failure.
			if (Integer.parseInt(code) != 0) {
				Logger.logInfo(TAG, object.getString("error"));
				Logger.logInfo(TAG, object.getString("msg"));
				throw new RuntimeException("增加路线失败");
			} else {
				ResultData<RecommendRoute> result = new ResultData<RecommendRoute>();
				RecommendRoute recommendRoute = new RecommendRoute();

				// route_fixed_id may be an array or an integer. For an array only index 0 is read,
				// and an empty array leaves the id unset.
				if (!object.isNull("route_fixed_id")) {
					Object fixedId = object.get("route_fixed_id");
					if (fixedId instanceof JSONArray) {
						int loopCount = 0;
						if (loopCount < ((JSONArray) fixedId).length()) {
							int id = ((JSONArray) fixedId).getInt(loopCount);
							result.setId(id);
						}
					} else if (fixedId instanceof Integer) {

						result.setId((Integer) fixedId);
					}
				}
				// optString and optInt fall back to an empty string and 0 when desc or count is
				// absent.
				String desc = object.optString("desc");
				result.setDesc(desc);

				recommendRoute.setRecommendUserCount(object.optInt("count"));

				// Recommendations are parsed only when list is present; otherwise the recommend
				// count and route keep their defaults.
				if (!object.isNull("list")) {
					JSONObject listObject = object.getJSONObject("list");
					SearchRouteResultV3 recommendResult = PassengerRouteApi
							.parseSearchRouteResult(listObject);
					recommendRoute.setRecommendCount(listObject
							.optInt("count"));
					recommendRoute.setRecommendRoute(recommendResult);
				}

				result.setData(recommendRoute);

				// msg_list is kept as raw JSON text for the caller to read.
				if (!object.isNull("msg_list")) {
					result.setMsgList(object.getJSONArray("msg_list")
							.toString());
				}

				return result;
			}

		}

		@Override
		protected Object parseResponse(NetworkResponse response)
				throws Exception {
			return parseCreateResult(response);
		}
	}

	public static Request updateRoute(Route route,
			Response.Listener<ResultData<Integer>> listener,
			BaseRequest.ErrorCallback errorCallback) {

		return new UpdateRouteRequest(buildParams(route), listener,
				errorCallback);
	}

	private static class UpdateRouteRequest extends BaseRequest {

		public UpdateRouteRequest(Map<String, String> params,
				Response.Listener<ResultData<Integer>> listener,
				ErrorCallback errorCallback) {
			super("Routefixed", "UpdateRoutefixed", params, listener,
					errorCallback);
		}

		protected ResultData<Integer> parseUpdateResult(NetworkResponse response)
				throws Exception {

			String jsonString = new String(response.data, "UTF-8");
			JSONObject object = new JSONObject(jsonString);
			String code = object.getString("code");

			if (Integer.parseInt(code) != 0) {
				Logger.logInfo(TAG, object.getString("error"));
				Logger.logInfo(TAG, object.getString("msg"));
				throw new RuntimeException("编辑路线失败");
			} else {
				ResultData<Integer> result = new ResultData<Integer>();
				// Unlike create, only the array form is read here; a plain integer leaves data
				// unset.
				if (!object.isNull("route_fixed_id")) {
					Object fixedId = object.get("route_fixed_id");
					if (fixedId instanceof JSONArray) {
						int loopCount = 0;
						if (loopCount < ((JSONArray) fixedId).length()) {
							int id = ((JSONArray) fixedId).getInt(loopCount);
							result.setData(id);
						}
					}
				}
				if (!object.isNull("msg_list")) {
					result.setMsgList(object.getJSONArray("msg_list")
							.toString());
				}
				return result;
			}
		}

		@Override
		protected Object parseResponse(NetworkResponse response)
				throws Exception {
			return parseUpdateResult(response);
		}
	}

	/**
	 * Joins each weekday's value with commas; for example, values 1, 3 and 5 give "1,3,5". An
	 * empty list gives an empty string.
	 */
	private static String buildCycleString(Route route) {
		ArrayList<WeekObject> cycleDates = route.getCycle_dates();
		StringBuilder sb = new StringBuilder();
		int size = cycleDates.size();
		for (int i = 0; i < size; i++) {
			sb.append(cycleDates.get(i).getValue());
			if (i < size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	private static Map<String, String> buildParams(Route route) {
		Map<String, String> params = BaseRequest.newParams();
		// The sender is always the current user, never a field of the route.
		params.put("fk_user_id", BaseRequest.currentUserId());

		params.put("route_cycle", buildCycleString(route));

		params.put("route_fixed_start_time",
				Strings.nullToEmpty(route.getRoute_fixed_start_time()));
		params.put("route_fixed_seats", route.getRoute_seats() + "");
		params.put("route_fixed_price", route.getRoute_price() + "");
		params.put("route_fixed_desc", route.getRoute_desc() + "");

		String points = buildPointsJson(route);

		params.put("route_fixed_points", points);

		// Reserved seats are sent only when the passenger text is non-empty.
		if (!TextUtils.isEmpty(route.getPassenger())) {
			params.put("route_reserve_seats", route.getPassenger());
		}
		params.put("route_fixed_visible_group",
				route.getVisibleGroupString());

		params.put("route_fixed_work", String.valueOf(route.getWork()));

		// The id is sent only for existing routes, so a route with id 0 goes without it.
		if (route.getRoute_id() > 0) {
			params.put("route_fixed_id", String.valueOf(route.getRoute_id()));
		}

		params.put("receiver_id", String.valueOf(route.getReceiverUserId()));

		return params;
	}
}
