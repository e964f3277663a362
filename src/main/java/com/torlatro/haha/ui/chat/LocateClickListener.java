/*
 * Click handler that first shows the activity's loading state and then asks the activity's map
 * fragment to start locating.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final SendLocationActivity activity;

    LocateClickListener(SendLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.mapFragment.startLocation();
    }
}
