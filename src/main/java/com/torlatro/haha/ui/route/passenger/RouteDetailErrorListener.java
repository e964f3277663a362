/*
 * Error callback for UserPassengerRouteDetailActivity. It dismisses the loading dialog and shows a
 * toast through showToastForCode or, when that returns false, the raw message. Whatever the toast
 * outcome, it then makes the load-failed and reload views visible.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class RouteDetailErrorListener implements BaseRequest.ErrorCallback{
    final UserPassengerRouteDetailActivity activity;

    RouteDetailErrorListener(UserPassengerRouteDetailActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity, errorCode, errorMessage)) {
            ToastUtil.show(activity, errorMessage);
        }
        activity.loadFailedView.setVisibility(View.VISIBLE);
        activity.reloadView.setVisibility(View.VISIBLE);
    }
}
