package com.torlatro.haha.ui.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlatro.haha.util.Logger;

/**
 * 订单处理了或线路改了：线路详情页重新加载
 */
class TradeChangeReceiver extends BroadcastReceiver {
    final DriverRouteTradeDetailActivity activity;

    TradeChangeReceiver(DriverRouteTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("DriverRouteTradeDetailActivity", "receive " + intent.getAction());
        if (!activity.isFinishing()) {
            activity.scheduleRefresh();
        }
    }
}
