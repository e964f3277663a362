/*
 * Click handler that forwards every click on its view to onEditClick of the
 * ReleasePassengerSuccessActivity_ it was given.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseSuccessEditClickListener implements View.OnClickListener{
    final ReleasePassengerSuccessActivity_ activity;

    ReleaseSuccessEditClickListener(ReleasePassengerSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onEditClick();
    }
}
