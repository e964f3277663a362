package com.torlatro.haha.ui.passenger;

import com.torlatro.haha.api.BaseRequest;

class RouteCreateErrorListener implements BaseRequest.ErrorCallback {
    final AddReservedSeatsActivity activity;

    RouteCreateErrorListener(AddReservedSeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
