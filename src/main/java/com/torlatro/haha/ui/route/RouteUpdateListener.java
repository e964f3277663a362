package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.ResultData;

class RouteUpdateListener implements Response.Listener<ResultData<Integer>> {

    final ReleaseRouteActivity activity;

    RouteUpdateListener(ReleaseRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultData<Integer> response) {
        activity.hideLoading();
        if (response != null && response.getData() != null && response.getData() > 0) {
            activity.route.setRoute_id(response.getData());
        }
        activity.onRouteUpdated(response == null ? null : response.getMsgList());
    }
}
