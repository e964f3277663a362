/*
 * Broadcast receiver that logs the action of each intent it receives. For the add-or-update-route
 * success action, it passes the Route parcelable from extra_route to
 * DriverRouteListFragment.handleRouteUpdate.
 */
package com.torlatro.haha.ui.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlatro.haha.util.Logger;
import com.torlatro.haha.model.Route;

class RouteUpdateReceiver extends BroadcastReceiver {
    final DriverRouteListFragment fragment;

    RouteUpdateReceiver(DriverRouteListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("DriverRouteListFragment", new StringBuilder().append("==========》接收")
                .append(intent.getAction()).toString());
        if (intent.getAction().equals("action_broadcast_addOrUpdateRoute_success")) {
            // The extra is cast to Route; intents with any other action are only logged.
            DriverRouteListFragment.handleRouteUpdate(fragment, (Route) intent.getParcelableExtra("extra_route"));
        }
    }
}
