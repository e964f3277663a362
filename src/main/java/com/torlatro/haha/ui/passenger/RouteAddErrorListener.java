package com.torlatro.haha.ui.passenger;

import com.torlatro.haha.api.BaseRequest;

class RouteAddErrorListener implements BaseRequest.ErrorCallback {
    final AddReservedSeatsActivity activity;

    RouteAddErrorListener(AddReservedSeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
