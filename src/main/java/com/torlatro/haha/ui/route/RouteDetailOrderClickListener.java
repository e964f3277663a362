package com.torlatro.haha.ui.route;

import android.view.View;

class RouteDetailOrderClickListener implements View.OnClickListener {

    final RouteDetailActivity_ activity;

    RouteDetailOrderClickListener(RouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.orderSeats();
    }
}
