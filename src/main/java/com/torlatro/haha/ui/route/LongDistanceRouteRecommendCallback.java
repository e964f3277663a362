package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;

/**
 * 发布长途线路成功
 */
class LongDistanceRouteRecommendCallback implements Response.Listener<ResultData<RecommendRoute>> {

    final ReleaseLongDistanceRouteActivity activity;

    LongDistanceRouteRecommendCallback(ReleaseLongDistanceRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultData<RecommendRoute> response) {
        activity.hideLoading();
        if (response != null && response.getId() > 0) {
            activity.route.setRoute_id(response.getId());
            activity.recommendRoute = response.getData();
            RouteReleaseHelper.onRouteSaved(activity, activity.route, response.getMsgList());
            activity.showReleaseSuccess("发布成功");
        } else {
            activity.showLongToast("发布线路失败");
        }
    }
}
