/*
 * Forwards a click to the home switch activity's onDriverSelected, which stores the driver role
 * and moves on.
 */
package com.torlatro.haha.ui.home;

import android.view.View;

class DriverClickListener implements View.OnClickListener {
    final SwitchHomeActivity_ activity;

    DriverClickListener(SwitchHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDriverSelected();
    }
}
