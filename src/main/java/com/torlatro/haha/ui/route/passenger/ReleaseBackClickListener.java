/*
 * Click handler that calls cancelHideTimer on its ReleasePassengerRouteActivity_ for every click,
 * whatever view was clicked.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseBackClickListener implements View.OnClickListener{
    final ReleasePassengerRouteActivity_ activity;

    ReleaseBackClickListener(ReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.cancelHideTimer();
    }
}
