/*
 * Click handler that calls onMenuClick on its UserPassengerRouteDetailActivity_ for any click on
 * its view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailMenuClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailMenuClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onMenuClick();
    }
}
