/*
 * Click handler that forwards every click on its view to onDeleteClick of the
 * UserPassengerRouteDetailActivity_ it was given.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailDeleteClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailDeleteClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onDeleteClick();
    }
}
