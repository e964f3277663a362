/*
 * Reloads the passenger order list from page 1 when a broadcast with action "broadcast_success"
 * arrives; any other action is only logged.
 */
package com.torlatro.haha.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.util.Logger;

class PassengerOrderBroadcastReceiver extends BroadcastReceiver {

    final PassengerOrderListFragment fragment;

    PassengerOrderBroadcastReceiver(PassengerOrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.logDebug("PassengerOrderListFragment", "收到广播:" + action);
        // TextUtils.equals treats a null action as unequal, so intents without an action never
        // trigger a reload.
        if (TextUtils.equals(action, "broadcast_success")){
            fragment.page = 1;
            fragment.requestTrades();
        }
    }
}
