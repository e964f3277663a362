/*
 * Click handler that forwards every click on its view to onDetailClick of the
 * ReleasePassengerSuccessActivity_ it was given.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class ReleaseSuccessDetailClickListener implements View.OnClickListener{
    final ReleasePassengerSuccessActivity_ activity;

    ReleaseSuccessDetailClickListener(ReleasePassengerSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onDetailClick();
    }
}
