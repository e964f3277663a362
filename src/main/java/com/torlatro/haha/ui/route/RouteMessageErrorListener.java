package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class RouteMessageErrorListener implements BaseRequest.ErrorCallback {

    final MyReleaseRouteListActivity activity;

    RouteMessageErrorListener(MyReleaseRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), errorCode, errorMessage)) {
            ToastUtil.show(activity.getApplicationContext(), errorMessage);
        }
    }
}
