package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;

class LongDistanceRouteReleaseErrorCallback implements BaseRequest.ErrorCallback {

    final ReleaseLongDistanceRouteActivity activity;

    LongDistanceRouteReleaseErrorCallback(ReleaseLongDistanceRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
