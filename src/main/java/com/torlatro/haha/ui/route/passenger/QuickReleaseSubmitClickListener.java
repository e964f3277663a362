/*
 * Click handler that calls onDutyRouteClicked on the quick release activity it holds. Each click
 * triggers that call whichever view it is attached to.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class QuickReleaseSubmitClickListener implements View.OnClickListener {

    /*
     * Instance Fields
     */

    final QuickReleasePassengerRouteActivity_ activity;
    /*
     * Constructors
     */
    QuickReleaseSubmitClickListener(QuickReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onClick(View v) {
        activity.onDutyRouteClicked();

    }
}
