/*
 * Click handler that calls removeTipView on its ReleasePassengerRouteActivity_ whenever its view
 * is clicked.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseMenuClickListener implements View.OnClickListener{
    final ReleasePassengerRouteActivity_ activity;

    ReleaseMenuClickListener(ReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.removeTipView();;
    }
}
