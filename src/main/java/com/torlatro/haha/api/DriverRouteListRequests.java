package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * 车主线路列表：我发布的线路、快速发布用的常用线路、一条多日拼车消息中的线路。
 * <p>
 * 与 {@link RouteRequests}（循环线路的新建/修改）不是同一组接口；这里对应乘客线路的
 * Passengerroute/my_passenger_route、passenger_quick 与 Message/msg_passenger_list，
 * 取 Route/my_route、Route/route_quick（返回键 route_quick）与 Message/msg_route_list。
 */
public class DriverRouteListRequests {

    /**
     * 我发布的线路
     */
    public static Request<ArrayList<Route>> getMyRoutes(
            Response.Listener<ArrayList<Route>> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        return new RouteListRequest("Route", "my_route", params, listener, errorCallback);
    }

    /**
     * 快速发布用的常用线路
     */
    public static Request<ArrayList<Route>> getQuickRoutes(
            Response.Listener<ArrayList<Route>> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        return new QuickRouteRequest("Route", "route_quick", params, listener, errorCallback);
    }

    /**
     * 一条多日拼车消息中的全部线路
     */
    public static Request<ArrayList<SearchRouteItem>> getMessageRouteList(int msgId,
            Response.Listener<ArrayList<SearchRouteItem>> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("msg_id", String.valueOf(msgId));
        return new MessageRouteListRequest(params, listener, errorCallback);
    }

    static class MessageRouteListRequest extends BaseRequest<ArrayList<SearchRouteItem>> {

        MessageRouteListRequest(Map<String, String> params,
                Response.Listener<ArrayList<SearchRouteItem>> listener,
                ErrorCallback errorCallback) {
            super("Message", "msg_route_list", params, listener, errorCallback);
        }

        @Override
        protected ArrayList<SearchRouteItem> parseResponse(NetworkResponse response)
                throws Exception {
            // 列表中的线路与搜索结果中的一样（线路字段与车主信息）
            return SearchRouteRequest.parseSearchRoute(parseJsonObject(response)).getList();
        }
    }
}
