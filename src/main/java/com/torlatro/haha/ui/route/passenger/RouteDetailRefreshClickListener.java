/*
 * Click handler that forwards every click on its view to onRefreshClick of the
 * UserPassengerRouteDetailActivity_ it was given.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailRefreshClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailRefreshClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onRefreshClick();
    }
}
