/*
 * Click handler that calls openStrategyPage on its ReleasePassengerRouteActivity_ each time its
 * view is clicked.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseSubmitClickListener implements View.OnClickListener{
    final ReleasePassengerRouteActivity_ activity;

    ReleaseSubmitClickListener(ReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.openStrategyPage();
    }
}
