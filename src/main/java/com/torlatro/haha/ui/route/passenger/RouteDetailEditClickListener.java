/*
 * Click handler that calls onEditClick on its UserPassengerRouteDetailActivity_ for any click on
 * its view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailEditClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailEditClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onEditClick();
    }
}
