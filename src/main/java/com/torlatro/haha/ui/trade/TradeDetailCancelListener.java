/*
 * Reacts to a cancel-order result: failure shows a short toast, while success sets the shared
 * trade to status 3 and calls getPageName on the activity.
 */
package com.torlatro.haha.ui.trade;

import android.widget.Toast;

import com.torlatro.haha.util.MemberRequestHelper;

class TradeDetailCancelListener implements MemberRequestHelper.OrderActionListener {
    final TradeDetailActivity activity;

    TradeDetailCancelListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, "取消订单失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        activity.trade.setTrade_status(3);
        activity.getPageName();
    }
}
