package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteDetailLoadErrorListener implements BaseRequest.ErrorCallback {

    final RouteDetailActivity activity;

    RouteDetailLoadErrorListener(RouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        BaseRequest.showToastForCode(activity, code, msg);
        activity.onLoadFailed(msg);
    }
}
