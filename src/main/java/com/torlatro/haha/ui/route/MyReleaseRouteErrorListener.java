package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class MyReleaseRouteErrorListener implements BaseRequest.ErrorCallback {

    final MyReleaseRouteListActivity activity;

    MyReleaseRouteErrorListener(MyReleaseRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), errorCode, msg)) {
            ToastUtil.showToast(activity.getApplicationContext(), msg);
        }
    }
}
