/*
 * Receives the loaded trade detail. A non-null trade replaces the activity's trade and getPageName
 * is called, while a null result shows a failure toast.
 */
package com.torlatro.haha.ui.trade;

import com.android.volley.Response;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class TradeDetailLoadListener implements Response.Listener<Trade> {
    final TradeDetailActivity activity;

    TradeDetailLoadListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Trade trade) {
        if (trade != null) {
            activity.trade = trade;
            activity.getPageName();
        } else {
            ToastUtil.show(activity, "加载订单详情失败!");
        }
        // The loading dialog is dismissed in both cases, after the result is handled.
        LoadingDialogUtils.dismissLoading(activity);
    }
}
