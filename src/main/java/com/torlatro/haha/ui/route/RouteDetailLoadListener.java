package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteDetailLoadListener implements Response.Listener<Route> {

    final RouteDetailActivity activity;

    RouteDetailLoadListener(RouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Route response) {
        LoadingDialogUtils.dismissLoading(activity);
        if (response == null) {
            activity.onLoadFailed(null);
        } else {
            activity.onRouteLoaded(response);
        }
    }
}
