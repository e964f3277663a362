/*
 * Success callback for OrderRequests.submitOrderByType. It dismisses the loading dialog. For a
 * non-null ConfirmOrder, it opens TradeVerifyActivity_ with count as passengerRouteId, type as
 * quoteUserId, flag as msgId and value as quoteId.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.trade.TradeVerifyActivity_;
import com.torlatro.haha.util.Logger;

final class RouteOrderSubmitListener implements Response.Listener<ConfirmOrder> {
    final FragmentActivity activity;
    final int count;
    final int type;
    final int flag;
    final int value;

    RouteOrderSubmitListener(FragmentActivity activity, int count, int type, int flag, int value) {
        this.activity = activity;
        this.count = count;
        this.type = type;
        this.flag = flag;
        this.value = value;
    }
    @Override
    public void onResponse(ConfirmOrder response) {
        Logger.logDebug("OrderFactory", "===response==" + response);
        LoadingDialogUtils.dismissLoading(activity);
        // A null response only closes the loading dialog, and no screen is started.
        if (response != null) {
            TradeVerifyActivity_.builder(activity).confirmOrder(response).passengerRouteId(count).quoteUserId(type).msgId(flag).quoteId(value).start();
        }
    }
}
