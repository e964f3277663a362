/*
 * Reacts to a revoke-order result: failure shows a short toast, while success sets the shared
 * trade to status 5 and calls getPageName on the activity.
 */
package com.torlatro.haha.ui.trade;

import android.widget.Toast;

import com.torlatro.haha.util.MemberRequestHelper;

class TradeDetailRevokeListener implements MemberRequestHelper.OrderActionListener {
    final TradeDetailActivity activity;

    TradeDetailRevokeListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, "撤销订单失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        activity.trade.setTrade_status(5);
        activity.getPageName();
    }
}
