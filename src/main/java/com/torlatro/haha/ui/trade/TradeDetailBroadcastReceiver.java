/*
 * Listens for broadcasts for the trade detail screen and logs every action. On a
 * "broadcast_success" action it replaces the activity's trade with the one carried in the intent
 * and calls getPageName.
 */
package com.torlatro.haha.ui.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.model.Trade;
import com.torlatro.haha.util.Logger;

class TradeDetailBroadcastReceiver extends BroadcastReceiver {
    final TradeDetailActivity activity;

    TradeDetailBroadcastReceiver(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        Logger.logDebug(TradeDetailActivity.TAG, (new StringBuilder("收到广播:")).append(s).toString());
        // TextUtils.equals accepts a null action, and any other action is only logged.
        if (TextUtils.equals(s, "broadcast_success")) {
            activity.trade = (Trade)intent.getParcelableExtra("trade");
            activity.getPageName();
            return;
        }
    }
}
