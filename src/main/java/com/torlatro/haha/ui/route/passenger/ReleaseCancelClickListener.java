/*
 * Click handler that closes its ReleasePassengerRouteActivity through finish, ignoring which view
 * was clicked.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseCancelClickListener implements View.OnClickListener{
    final ReleasePassengerRouteActivity activity;

    ReleaseCancelClickListener(ReleasePassengerRouteActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onClick(View view){
        activity.finish();
    }
}
