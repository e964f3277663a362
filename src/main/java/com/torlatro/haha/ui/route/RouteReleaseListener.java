package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;

class RouteReleaseListener implements Response.Listener<ResultData<RecommendRoute>> {

    final ReleaseRouteActivity activity;

    RouteReleaseListener(ReleaseRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultData<RecommendRoute> response) {
        activity.hideLoading();
        if (response != null && response.getId() > 0) {
            activity.onRouteReleased(response.getId(), response.getData(), response.getMsgList());
        } else {
            activity.showLongToast("发布线路失败");
        }
    }
}
