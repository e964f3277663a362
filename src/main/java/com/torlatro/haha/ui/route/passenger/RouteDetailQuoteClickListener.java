package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class RouteDetailQuoteClickListener implements View.OnClickListener {

    final UserPassengerRouteDetailActivity_ activity;

    RouteDetailQuoteClickListener(UserPassengerRouteDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onQuoteClick();
    }
}
