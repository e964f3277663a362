/*
 * Click handler that calls openTimePicker on its ReleasePassengerRouteActivity_ for every click on
 * its view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseSaveClickListener implements View.OnClickListener{
    final ReleasePassengerRouteActivity_ activity;

    ReleaseSaveClickListener(ReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.openTimePicker();
    }
}
