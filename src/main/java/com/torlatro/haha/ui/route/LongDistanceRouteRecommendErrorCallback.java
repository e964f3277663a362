package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;

class LongDistanceRouteRecommendErrorCallback implements BaseRequest.ErrorCallback {

    final ReleaseLongDistanceRouteActivity activity;

    LongDistanceRouteRecommendErrorCallback(ReleaseLongDistanceRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
