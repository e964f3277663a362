/*
 * Error callback for the request started by MyReleaseRouteItemClickListener. It dismisses that
 * listener's loading dialog, then lets BaseRequest.showToastForCode handle the code. When that
 * returns false, it shows the raw error message as a toast.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class RouteDeleteErrorListener implements BaseRequest.ErrorCallback{
    final MyReleaseRouteItemClickListener parent;

    RouteDeleteErrorListener(MyReleaseRouteItemClickListener myReleaseRouteItemClickListener) {
        parent = myReleaseRouteItemClickListener;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LoadingDialogUtils.dismissLoading(parent.activity);
        if(!BaseRequest.showToastForCode(parent.activity.getApplicationContext(), errorCode, errorMessage)){
            ToastUtil.show(parent.activity.getApplicationContext(), errorMessage);
        }
    }
}
