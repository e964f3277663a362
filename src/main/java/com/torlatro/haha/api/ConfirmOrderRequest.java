package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.app.model.detail.User;
import com.google.gson.Gson;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.TradeActive;

import java.util.Map;

import org.json.JSONObject;

/**
 * 下单前的订单确认：服务端按座位数算出金额、保费与活动优惠（TradeActive），
 * 与线路一起交给订单确认页。
 * <p>
 * 金额在响应的 list 中；没有随请求给出线路时（报价订单、直接付款），线路与车主信息
 * 也在 list 中（字段同线路详情 Route/detail2 的 route_info / driver_info）。
 */
final class ConfirmOrderRequest extends BaseRequest<ConfirmOrder> {

    private final int orderType;

    private final Route route;

    ConfirmOrderRequest(String action, Map<String, String> params, int orderType, Route route,
            Response.Listener<ConfirmOrder> listener, ErrorCallback errorCallback) {
        super("Trade", action, params, listener, errorCallback);
        this.orderType = orderType;
        this.route = route;
    }

    protected ConfirmOrder parseConfirmOrder(NetworkResponse response) throws Exception {
        JSONObject json = parseJsonObject(response);
        JSONObject data = json.optJSONObject("list");
        if (data == null) {
            data = json;
        }
        Gson gson = new Gson();

        ConfirmOrder order = new ConfirmOrder();
        order.setType(orderType);
        order.setTradeActive(gson.fromJson(data.toString(), TradeActive.class));

        if (route != null) {
            order.setRoute(route);
        } else {
            JSONObject routeJson = data.optJSONObject("route_info");
            if (routeJson == null) {
                routeJson = data;
            }
            Route r = gson.fromJson(routeJson.toString(), Route.class);
            r.setRoute_points(r.getRoutePointsByWays());
            User driver = new User();
            JSONObject driverJson = routeJson.optJSONObject("driver_info");
            UserJsonParser.fillUserInfo(driverJson != null ? driverJson : routeJson, driver);
            UserJsonParser.fillRouteCar(routeJson, driver);
            r.setDriver_info(driver);
            order.setRoute(r);
        }
        return order;
    }

    @Override
    protected ConfirmOrder parseResponse(NetworkResponse response) throws Exception {
        return parseConfirmOrder(response);
    }
}
