/*
 * Broadcast receiver that only logs the action of each intent it receives. It keeps the fragment
 * passed in, but onReceive does not use it.
 */
package com.torlatro.haha.ui.route.passenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlatro.haha.util.Logger;

class PassengerRouteReceiver extends BroadcastReceiver {
    final PassengerRouteListFragment fragment;

    PassengerRouteReceiver(PassengerRouteListFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The log is written with the fragment's tag, so these entries appear alongside the
        // fragment's other debug output.
        Logger.logDebug("PassengerRouteListFragment", "==========》接收"
                + intent.getAction());
    }
}
