package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.torlatro.haha.model.Route;

import java.util.Map;

import org.json.JSONObject;

/**
 * 循环线路详情（Routefixed 模块，与 NewRoutefixed/UpdateRoutefixed 同样命名为 RoutefixedDetail）
 */
public class FixedRouteRequest extends BaseRequest<Route> {

    FixedRouteRequest(Map<String, String> params, Response.Listener<Route> listener,
            ErrorCallback errorCallback) {
        super("Routefixed", "RoutefixedDetail", params, listener, errorCallback);
    }

    public static FixedRouteRequest forId(int routeFixedId, Response.Listener<Route> listener,
            ErrorCallback errorCallback) {
        Map<String, String> params = newParams();
        params.put("route_fixed_id", String.valueOf(routeFixedId));
        return new FixedRouteRequest(params, listener, errorCallback);
    }

    protected Route parseFixedRoute(NetworkResponse response) throws Exception {
        JSONObject json = parseJsonObject(response);
        JSONObject item = json.optJSONObject("list");
        if (item == null) {
            throw new RuntimeException("循环线路id：'" + getParams().get("route_fixed_id")
                    + "' 错误，或者已经被删除");
        }
        Route route = new Gson().fromJson(item.toString(), Route.class);
        if (route.getRoute_id() == 0) {
            // 循环线路以 route_fixed_id 标识
            route.setRoute_id(item.optInt("route_fixed_id"));
        }
        route.setRoute_points(route.getRoutePointsByWays());
        return route;
    }

    @Override
    protected Route parseResponse(NetworkResponse response) throws Exception {
        return parseFixedRoute(response);
    }
}
