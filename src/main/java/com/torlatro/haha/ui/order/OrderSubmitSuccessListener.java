/*
 * Success callback for OrderRequests.submitRouteOrder. It dismisses the loading dialog. For a
 * non-null ConfirmOrder, it opens TradeVerifyActivity_ with the order, the route, orderNo as
 * action and type as msgId.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.trade.TradeVerifyActivity_;
import com.torlatro.haha.util.Logger;

final class OrderSubmitSuccessListener implements Response.Listener<ConfirmOrder> {
    final FragmentActivity activity;
    final String orderNo;
    final int type;
    final Route route;

    OrderSubmitSuccessListener(FragmentActivity activity, String orderNo, int type, Route route) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.type = type;
        this.route = route;
    }

    @Override
    public void onResponse(ConfirmOrder response) {
        Logger.logDebug("OrderFactory", "===response==" + response);
        LoadingDialogUtils.dismissLoading(activity);
        // A null response only closes the loading dialog; nothing is started.
        if (response != null) {
            TradeVerifyActivity_.builder(activity)
                .confirmOrder(response)
                .action(orderNo)
                .msgId(type)
                .route(route)
                .start();
        }
    }
}
