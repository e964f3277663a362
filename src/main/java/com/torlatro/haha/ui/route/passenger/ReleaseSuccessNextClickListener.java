/*
 * Click handler that forwards every click on its view to onNextClick of the
 * ReleasePassengerSuccessActivity_ it was given.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseSuccessNextClickListener implements View.OnClickListener{
    final ReleasePassengerSuccessActivity_ activity;

    ReleaseSuccessNextClickListener(ReleasePassengerSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onNextClick();
    }
}
