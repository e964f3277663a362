/*
 * Click handler that calls onShareClick on its UserPassengerRouteDetailActivity_ for any click on
 * its view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailShareClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailShareClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onShareClick();
    }
}
