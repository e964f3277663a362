package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;

class ReleaseRouteErrorListener implements BaseRequest.ErrorCallback {

    final ReleaseRouteActivity activity;

    ReleaseRouteErrorListener(ReleaseRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
