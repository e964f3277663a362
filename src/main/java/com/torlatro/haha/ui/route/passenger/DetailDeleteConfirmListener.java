package com.torlatro.haha.ui.route.passenger;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DetailDeleteConfirmListener implements View.OnClickListener {

    final UserPassengerRouteDetailActivity activity;
    final HaHaBaseDialog dialog;

    DetailDeleteConfirmListener(UserPassengerRouteDetailActivity activity, HaHaBaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteRoute();
    }
}
