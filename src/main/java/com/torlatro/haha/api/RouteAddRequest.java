package com.torlatro.haha.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;

import java.util.Map;

/**
 * 发布线路（Route/add_v3_3，与编辑 Route/edit_v3_3 对应，如同乘客线路的
 * Passengerroute/add_v3_3 与 edit_v3_3）。
 * <p>
 * 参数与编辑相同，出发时间为全部出发日期的 json 数组（可一次发布多日）；
 * 返回新线路 id、匹配到的乘客请求（推荐）以及发到群里的消息。
 */
public class RouteAddRequest extends BaseRequest<ResultData<RecommendRoute>> {

    RouteAddRequest(Map<String, String> params,
            Response.Listener<ResultData<RecommendRoute>> listener,
            ErrorCallback errorCallback) {
        super("Route", "add_v3_3", params, listener, errorCallback);

        // 30 s timeout, no retries, no backoff
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0.0F));
    }

    public static RouteAddRequest createRouteAddRequest(Route route,
            Response.Listener<ResultData<RecommendRoute>> listener,
            ErrorCallback errorCallback) {
        // 参数即编辑线路的参数（EditRouteRequest 生成），只是没有 route_id，出发时间为 json 数组
        Map<String, String> params = EditRouteRequest.create(route, null, null).params;
        params.remove("route_id");
        params.put("time", Strings.nullToEmpty(route.getRouteStartTimeJson()));
        return new RouteAddRequest(params, listener, errorCallback);
    }

    @Override
    protected ResultData<RecommendRoute> parseResponse(NetworkResponse response)
            throws Exception {
        return PassengerRouteApi.parseAddEditResult(parseJsonObject(response), "route_id");
    }
}
