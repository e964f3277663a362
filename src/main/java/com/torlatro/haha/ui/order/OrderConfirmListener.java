/*
 * Success callback for OrderRequests.submitOrder. It logs the response and dismisses the loading
 * dialog. For a non-null ConfirmOrder, it then opens TradeVerifyActivity_ with that order and the
 * submitted type as payeeUserId.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.trade.TradeVerifyActivity_;
import com.torlatro.haha.util.Logger;

final class OrderConfirmListener implements Response.Listener<ConfirmOrder> {
    final FragmentActivity activity;
    final int type;

    OrderConfirmListener(FragmentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(ConfirmOrder response) {
        Logger.logDebug("OrderFactory", "===response==" + response);
        LoadingDialogUtils.dismissLoading(activity);
        // A null response only closes the loading dialog, and no screen is opened.
        if (response != null) {
            TradeVerifyActivity_.builder(activity).confirmOrder(response).payeeUserId(type).start();
        }
    }
}
