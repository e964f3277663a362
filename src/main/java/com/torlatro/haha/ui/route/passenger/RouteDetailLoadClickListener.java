/*
 * Click handler that calls onLoadClick on its UserPassengerRouteDetailActivity_ for any click on
 * its view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailLoadClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailLoadClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onLoadClick();
    }
}
