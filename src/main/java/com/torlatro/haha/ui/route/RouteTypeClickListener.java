package com.torlatro.haha.ui.route;

import android.view.View;

class RouteTypeClickListener implements View.OnClickListener {

    final SetRouteAddressActivity activity;
    final boolean cycle;

    RouteTypeClickListener(SetRouteAddressActivity activity, boolean cycle) {
        this.activity = activity;
        this.cycle = cycle;
    }

    @Override
    public void onClick(View view) {
        activity.setCycleRoute(cycle);
    }
}
