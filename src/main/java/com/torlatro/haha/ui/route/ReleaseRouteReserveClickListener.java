package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseRouteReserveClickListener implements View.OnClickListener {

    final ReleaseRouteActivity_ activity;

    ReleaseRouteReserveClickListener(ReleaseRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goReserveSeats();
    }
}
