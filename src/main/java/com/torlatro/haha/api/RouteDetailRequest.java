/*
 * Fetches one route through the Route module's detail2 action and builds a Route from the
 * route_info object of the reply, with its driver and car attached. create assembles the
 * parameters, and parseResponse delegates to parseRouteDetail.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.google.gson.Gson;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.util.ChatTabState;

import java.util.Map;

import org.json.JSONObject;

/**
 * 路线详情请求
 *
 */
public class RouteDetailRequest extends BaseRequest {

	RouteDetailRequest(Map<String, String> params,
			Response.Listener<Route> listener, ErrorCallback errorCallback) {
		super("Route", "detail2", params, listener, errorCallback);

	}

	public static RouteDetailRequest create(int routeId,
			Response.Listener<Route> listener, ErrorCallback errorCallback) {

		Map<String, String> params = newParams();
		params.put("route_id", String.valueOf(routeId));
		
		// The chat tab title is sent as UserActionTrace only when one is set.
		String title = ChatTabState.getTitle();
		if(title!=null){
		    params.put("UserActionTrace", title);
		}

		RouteDetailRequest request = new RouteDetailRequest(params, listener,
				errorCallback);

		return request;
	}

	protected Route parseRouteDetail(NetworkResponse response) throws Exception {

		String json = new String(response.data, "UTF-8");
		JSONObject jsonObject = new JSONObject(json);
		// route_info must be present, since getJSONObject throws otherwise. A null route_id inside
		// it is treated as a missing or deleted route and reported with the id read back from this
		// request's parameters.
		JSONObject jObject = jsonObject.getJSONObject("route_info");

		if (jObject.isNull("route_id")) {
			// 返回的数据中没有routeid，说明路线没找到，抛异常
			String routeId = (String) getParams().get("route_id");
			throw new RuntimeException("路线id：'" + routeId + "' 错误，或者已经被删除");

		} else {

			Gson mapper = new Gson();
			Route route = mapper.fromJson(jObject.toString(), Route.class);
			
			// Route points are replaced by those derived from the route's ways.
			route.setRoute_points(route.getRoutePointsByWays());

			// 填充用户信息，这个用户信息现在是认为与路线在一起的，所以要一块解析与填充
			User driver = new User();
			// driver_info is required too; its absence throws.
			UserJsonParser.fillUserInfo(jObject.getJSONObject("driver_info"),
					driver);
			// 填充车辆信息
			UserJsonParser.fillRouteCar(jObject, driver);

			route.setDriver_info(driver);

			return route;
		}
	}

	@Override
	protected Object parseResponse(NetworkResponse response) throws Exception {
		
		return parseRouteDetail(response);
	}

}
