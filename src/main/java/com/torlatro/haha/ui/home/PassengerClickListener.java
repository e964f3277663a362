/*
 * Forwards a click to the home switch activity's onPassengerSelected, which stores the customer
 * role and moves on.
 */
package com.torlatro.haha.ui.home;

import android.view.View;

class PassengerClickListener implements View.OnClickListener {
    final SwitchHomeActivity_ activity;

    PassengerClickListener(SwitchHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPassengerSelected();
    }
}
