package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DetailDeleteErrorListener implements BaseRequest.ErrorCallback {

    final UserPassengerRouteDetailActivity activity;

    DetailDeleteErrorListener(UserPassengerRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        activity.handleError(code, msg);
    }
}
