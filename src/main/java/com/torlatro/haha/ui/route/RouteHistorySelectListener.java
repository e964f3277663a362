package com.torlatro.haha.ui.route;

import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.view.RouteHistoryView;

class RouteHistorySelectListener implements RouteHistoryView.OnHistoryRouteListener {

    final SetRouteAddressActivity activity;

    RouteHistorySelectListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryRouteClick(Route r) {
        if (r != null) {
            activity.applyHistoryRoute(r);
        }
    }
}
