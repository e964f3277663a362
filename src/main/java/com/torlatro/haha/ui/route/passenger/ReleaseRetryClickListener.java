/*
 * Click handler that, on any click, calls getPageName on the ReleasePassengerRouteActivity_ it
 * holds.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseRetryClickListener implements View.OnClickListener{
    final ReleasePassengerRouteActivity_ activity;

    ReleaseRetryClickListener(ReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.getPageName();
    }
}
