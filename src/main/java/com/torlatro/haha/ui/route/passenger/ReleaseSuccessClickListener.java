/*
 * Click handler that calls onSuccessClick on its ReleasePassengerSuccessActivity_ whenever the
 * view it is attached to is clicked.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseSuccessClickListener implements View.OnClickListener{
    final ReleasePassengerSuccessActivity_ activity;

    ReleaseSuccessClickListener(ReleasePassengerSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onSuccessClick();
    }
}
