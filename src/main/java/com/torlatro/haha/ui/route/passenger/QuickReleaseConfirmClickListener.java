/*
 * Click handler that calls offDutyRouteClicked on the quick release activity it holds. Each click
 * triggers that call whichever view it is attached to.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class QuickReleaseConfirmClickListener implements View.OnClickListener {

    /*
     * Instance Fields
     */

    final QuickReleasePassengerRouteActivity_ activity;
    /*
     * Constructors
     */
    QuickReleaseConfirmClickListener(QuickReleasePassengerRouteActivity_ activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onClick(View v) {
        activity.offDutyRouteClicked();

    }
}
