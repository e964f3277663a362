/*
 * Sends order confirmation requests and reports their errors. Each submit method shows the
 * submit-order loading dialog and builds a request with TradeRequests.createConfirmRequest for one
 * ConfirmOrder kind. It attaches a success listener that opens TradeVerifyActivity_ and an error
 * listener that calls showRequestError, then queues the request on the application's Volley queue.
 * Both outcomes dismiss the loading dialog.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

public class OrderRequests {

    /**
     * Dismisses the loading dialog first, then lets showToastForCode handle the status code. When
     * that returns false, the raw msg is shown.
     */
    protected static void showRequestError(FragmentActivity activity, int statusCode, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity, statusCode, msg)) {
            ToastUtil.show(activity, msg);
        }
    }

    public static void submitOrder(final FragmentActivity activity, int type,
            String token, int payType) {
        LoadingDialogUtils.showLoading(activity, R.string.loading_submit_order);
        // Uses DIRECT_DEBIT_ORDER with type, token and payType, and passes no route. The type also
        // goes to OrderConfirmListener, which forwards it as payeeUserId.
        Request request = TradeRequests.createConfirmRequest(ConfirmOrder.DIRECT_DEBIT_ORDER, type, token,
                payType, null, new OrderConfirmListener(activity, type),
                new OrderConfirmErrorListener(activity));
        HahaApplication.getInstance().getRequestQueue().add(request);
    }

    public static void submitRouteOrder(final FragmentActivity activity,
            Route route, int count, final String orderNo, final int type) {
        LoadingDialogUtils.showLoading(activity, R.string.loading_submit_order);
        // The route must not be null, because its id is read while the request is built. The route
        // itself, orderNo and type go to OrderSubmitSuccessListener.
        Request request = TradeRequests.createConfirmRequest(ConfirmOrder.ROUTE_ORDER, route.getRoute_id(), null, count,
                route, new OrderSubmitSuccessListener(activity, orderNo, type,
                        route), new OrderSubmitErrorListener(activity));
        HahaApplication.getInstance().getRequestQueue().add(request);
    }

    public static void submitOrderByType(final FragmentActivity activity,
            String orderNo, int count, int type, int payType, int value) {
        LoadingDialogUtils.showLoading(activity, R.string.loading_submit_order);
        // orderNo must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise. The listener's arguments are positional: its flag field
        // receives value and its value field receives payType.
        Request request = TradeRequests.createConfirmRequest(ConfirmOrder.PASSENGER_ROUTE_ORDER, payType, null,
                Integer.parseInt(orderNo), null, new RouteOrderSubmitListener(activity, count,
                        type, value, payType), new RouteOrderSubmitErrorListener(
                        activity));
        HahaApplication.getInstance().getRequestQueue().add(request);
    }
}
