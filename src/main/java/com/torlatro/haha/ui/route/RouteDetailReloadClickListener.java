package com.torlatro.haha.ui.route;

import android.view.View;

class RouteDetailReloadClickListener implements View.OnClickListener {

    final RouteDetailActivity_ activity;

    RouteDetailReloadClickListener(RouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadRoute();
    }
}
