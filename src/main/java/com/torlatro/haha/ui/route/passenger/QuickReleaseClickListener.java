/*
 * Click handler that calls backBtnClicked on its QuickReleasePassengerRouteActivity_ for any click
 * on its view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class QuickReleaseClickListener implements View.OnClickListener{
    final QuickReleasePassengerRouteActivity_ activity;

    QuickReleaseClickListener(QuickReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.backBtnClicked();;
    }
}
