/*
 * Error callback for the grant request on the detail screen: it hides the loading dialog, shows
 * BaseRequest's toast for recognised codes and otherwise toasts the raw message; the screen is not
 * finished.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class GrantCouponDetailErrorListener implements BaseRequest.ErrorCallback {
    final GrantCouponDetailActivity activity;

    GrantCouponDetailErrorListener(GrantCouponDetailActivity grantCouponDetailActivity) {
        activity = grantCouponDetailActivity;
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), code,
                msg)) {
            ToastUtil.show(activity, msg);
        }

    }
}
