/*
 * Click handler that calls clearHistory on the quick release activity it was created with,
 * whatever view was clicked.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class QuickReleaseBackClickListener implements View.OnClickListener {

    /*
     * Instance Fields
     */

    final QuickReleasePassengerRouteActivity_ activity;
    /*
     * Constructors
     */
    QuickReleaseBackClickListener(QuickReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onClick(View v) {
        activity.clearHistory();
    }

}
