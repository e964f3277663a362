package com.torlatro.haha.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteResultV3;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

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

        // 30 s timeout, 3 retries, no backoff
        setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
    }

    public static RouteAddRequest createRouteAddRequest(Route route,
            Response.Listener<ResultData<RecommendRoute>> listener,
            ErrorCallback errorCallback) {
        Map<String, String> params = newParams();

        params.put("type", "0");

        params.put("start", Strings.nullToEmpty(route.getRoute_start()));
        params.put("end", Strings.nullToEmpty(route.getRoute_end()));

        params.put("start_lng", String.valueOf(route.getRoute_start_lng()));
        params.put("start_lat", String.valueOf(route.getRoute_start_lat()));

        params.put("end_lng", String.valueOf(route.getRoute_end_lng()));
        params.put("end_lat", String.valueOf(route.getRoute_end_lat()));

        params.put("start_city", Strings.nullToEmpty(route.getRoute_start_city()));
        params.put("end_city", Strings.nullToEmpty(route.getRoute_end_city()));

        params.put("start_district", Strings.nullToEmpty(route.getRoute_start_district()));
        params.put("end_district", Strings.nullToEmpty(route.getRoute_end_district()));

        params.put("time", Strings.nullToEmpty(route.getRouteStartTimeJson()));

        params.put("seats", String.valueOf(route.getRoute_seats()));
        params.put("price", String.valueOf(route.getRoute_price()));

        params.put("sex", String.valueOf(route.getRoute_term_sex()));
        params.put("eat", String.valueOf(route.getRoute_term_eat()));
        params.put("smoke", String.valueOf(route.getRoute_term_smoke()));
        params.put("pet", String.valueOf(route.getRoute_term_pet()));
        params.put("trunk", String.valueOf(route.getRoute_trunk_usable()));

        params.put("desc", Strings.nullToEmpty(route.getRoute_desc()));

        params.put("is_long", route.isLongDistance() ? "1" : "0");

        params.put("point", route.getRoutePointJson());
        if (route.getPassenger() != null) {
            params.put("route_passenger", route.getPassenger());
        }

        params.put("visible_group", Strings.nullToEmpty(route.getVisibleGroupString()));
        params.put("receiver_id", String.valueOf(route.getReceiverUserId()));
        params.put("user_lat", String.valueOf(route.getUser_lat()));
        params.put("user_lng", String.valueOf(route.getUser_lng()));

        params.put("work", String.valueOf(route.getWork()));
        params.put("near_group", String.valueOf(route.getNear_group()));

        return new RouteAddRequest(params, listener, errorCallback);
    }

    protected ResultData<RecommendRoute> parseAddResult(NetworkResponse response)
            throws Exception {
        JSONObject json = parseJsonObject(response);
        ResultData<RecommendRoute> result = new ResultData<RecommendRoute>();
        RecommendRoute recommendRoute = new RecommendRoute();

        if (!json.isNull("route_id")) {
            Object ids = json.get("route_id");
            if (ids instanceof JSONArray) {
                if (((JSONArray) ids).length() > 0) {
                    result.setId(((JSONArray) ids).getInt(0));
                }
            } else if (ids instanceof Integer) {
                result.setId((Integer) ids);
            }
        }
        result.setDesc(json.optString("desc"));

        recommendRoute.setRecommendUserCount(json.optInt("count"));
        if (!json.isNull("list")) {
            JSONObject list = json.getJSONObject("list");
            SearchRouteResultV3 recommend = PassengerRouteApi.parseSearchRouteResult(list);
            recommendRoute.setRecommendCount(list.optInt("count"));
            recommendRoute.setRecommendRoute(recommend);
        }
        result.setData(recommendRoute);

        if (!json.isNull("msg_list")) {
            result.setMsgList(json.getJSONArray("msg_list").toString());
        }
        return result;
    }

    @Override
    protected ResultData<RecommendRoute> parseResponse(NetworkResponse response)
            throws Exception {
        return parseAddResult(response);
    }
}
