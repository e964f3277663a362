package com.torlatro.haha.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.DriverOrderList;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.UserTradeList;

import java.util.Map;

/**
 * 订单：订单列表、删除、下单前的金额确认与提交订单
 * <p>
 * 三种订单（ConfirmOrder 的类型）：1 预订车主线路的座位，2 接受车主对乘客请求的报价，
 * 3 直接付款给车主。代码中只留下了 Trade 模块的 confirm2、discount、trade_detail、
 * trade_msg_detail；这里的接口名按用途取：
 * 订单列表 passenger_trade_list / driver_trade_list（参数 p，及 undone / oper_flag），
 * 删除 delete_trade，订单说明 trade_desc，
 * 金额确认 trade_active / quote_active / payee_active，
 * 提交 route_trade / quote_trade / payee_trade（按订单类型）。
 */
public class TradeRequests {

    /**
     * 订单状态说明
     */
    public static Request<String> getTradeDesc(Response.Listener<String> listener,
            BaseRequest.ErrorCallback errorCallback) {
        return new StringResultRequest("Trade", "trade_desc", BaseRequest.newParams(), listener,
                errorCallback);
    }

    /**
     * 乘客的订单列表
     *
     * @param undone 1 只要未完成的订单
     */
    public static Request<UserTradeList> getPassengerTradeList(int page, int undone,
            Response.Listener<UserTradeList> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("p", String.valueOf(page));
        params.put("undone", String.valueOf(undone));
        return new GsonRequest<UserTradeList>("Trade", "passenger_trade_list", params,
                UserTradeList.class, listener, errorCallback);
    }

    /**
     * 车主的订单列表（按线路分组）
     *
     * @param operFlag 1 只要有未处理订单的线路
     */
    public static Request<DriverOrderList> getDriverOrderList(int page, int operFlag,
            Response.Listener<DriverOrderList> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("p", String.valueOf(page));
        params.put("oper_flag", String.valueOf(operFlag));
        return new GsonRequest<DriverOrderList>("Trade", "driver_trade_list", params,
                DriverOrderList.class, listener, errorCallback);
    }

    /**
     * 删除已结束的订单
     */
    public static Request<String> deleteTrade(int tradeId, Response.Listener<String> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("trade_id", String.valueOf(tradeId));
        return new StringResultRequest("Trade", "delete_trade", params, listener, errorCallback);
    }

    /**
     * 下单前确认金额
     *
     * @param orderType 订单类型（ConfirmOrder 的 ROUTE_ORDER、PASSENGER_ROUTE_ORDER、DIRECT_DEBIT_ORDER）
     * @param id        预订的线路、接受的报价或直接付款的收款车主
     * @param price     直接付款的每座价格（其他订单不用）
     * @param seats     座位数
     * @param route     预订的线路（其他订单为 null，线路在响应中）
     */
    public static Request<ConfirmOrder> createConfirmRequest(int orderType, int id, String price,
            int seats, Route route, Response.Listener<ConfirmOrder> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        String action;
        if (orderType == ConfirmOrder.ROUTE_ORDER) {
            action = "trade_active";
            params.put("route_id", String.valueOf(id));
        } else if (orderType == ConfirmOrder.PASSENGER_ROUTE_ORDER) {
            action = "quote_active";
            params.put("quote_id", String.valueOf(id));
            params.put("type", String.valueOf(orderType));
        } else {
            action = "payee_active";
            params.put("payee_user_id", String.valueOf(id));
            params.put("price", Strings.nullToEmpty(price));
        }
        params.put("trade_seats", String.valueOf(seats));
        return new ConfirmOrderRequest(action, params, orderType, route, listener, errorCallback);
    }

    /**
     * 提交订单：座位数、金额、代金券与参保人（单个参保人时为姓名与身份证号，
     * 多个时为 insurants 的 json）
     *
     * @param orderType   订单类型（同 createConfirmRequest）
     * @param id          预订的线路、接受报价的乘客请求或直接付款的收款车主
     * @param quoteId     接受的报价（接受报价时）
     * @param quoteUserId 报价的车主（接受报价时）
     * @param price       每座价格（接受报价与直接付款时）
     */
    public static Request<ResultData<Integer>> createTradeRequest(int orderType, int id,
            int quoteId, int quoteUserId, double price, int seats, double tradeAmount,
            Discount discount, String insuranceName, String insuranceIdCard, String insurants,
            Response.Listener<ResultData<Integer>> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("trade_seats", String.valueOf(seats));
        params.put("trade_amt", String.valueOf(tradeAmount));
        if (discount != null) {
            params.put("discount_code", Strings.nullToEmpty(discount.getDiscount_code()));
        }
        if (insuranceName != null) {
            params.put("insurance_name", insuranceName);
        }
        if (insuranceIdCard != null) {
            params.put("insurance_id_card", insuranceIdCard);
        }
        params.put("insurants", Strings.nullToEmpty(insurants));
        String action;
        if (orderType == ConfirmOrder.ROUTE_ORDER) {
            action = "route_trade";
            params.put("route_id", String.valueOf(id));
        } else if (orderType == ConfirmOrder.PASSENGER_ROUTE_ORDER) {
            action = "quote_trade";
            params.put("passenger_route_id", String.valueOf(id));
            params.put("quote_id", String.valueOf(quoteId));
            params.put("quote_user_id", String.valueOf(quoteUserId));
            params.put("price", String.valueOf(price));
        } else {
            action = "payee_trade";
            params.put("payee_user_id", String.valueOf(id));
            params.put("price", String.valueOf(price));
        }
        return new TradeAddRequest(action, params, listener, errorCallback);
    }
}
