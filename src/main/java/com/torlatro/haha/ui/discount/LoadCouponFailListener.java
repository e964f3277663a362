/*
 * Error callback for loading the coupon list: it hides the loading dialog and, when BaseRequest
 * shows no toast for the code, shows a long generic load-failure toast instead.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class LoadCouponFailListener implements BaseRequest.ErrorCallback {
    final GrantCouponActivity activity;

    LoadCouponFailListener(GrantCouponActivity grantCouponActivity) {
        this.activity = grantCouponActivity;
    }

    @Override
    public void onError(int resultCode, String resultMsg) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), resultCode, resultMsg)) {
            activity.showLongToast("加载代金券失败");
        }
    }
}
