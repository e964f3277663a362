package com.torlatro.haha.ui.passenger;

import com.android.volley.Response;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.ui.route.RouteReleaseHelper;

/**
 * 周期线路（Routefixed/NewRoutefixed）发布成功：记下线路，进入发布成功页
 */
class RouteCreateListener implements Response.Listener<ResultData<RecommendRoute>> {
    final AddReservedSeatsActivity activity;

    RouteCreateListener(AddReservedSeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultData<RecommendRoute> response) {
        activity.hideLoading();
        if (response != null && response.getId() > 0) {
            activity.route.setRoute_id(response.getId());
            activity.recommendRoute = response.getData();
            RouteReleaseHelper.onRouteSaved(activity, activity.route, response.getMsgList());
            activity.showReleaseSuccess(String.valueOf(response.getId()));
        } else {
            activity.showLongToast("发布线路失败");
        }
    }
}
