package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class SelectGroupErrorListener implements BaseRequest.ErrorCallback {

    final SelectGroupActivity activity;

    SelectGroupErrorListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        activity.handleError(code, msg);
    }
}
