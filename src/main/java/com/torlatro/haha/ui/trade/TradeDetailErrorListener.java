/*
 * On a failed trade-detail request it dismisses the activity's loading dialog and lets BaseRequest
 * show a toast matched to the error code.
 */
package com.torlatro.haha.ui.trade;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class TradeDetailErrorListener implements BaseRequest.ErrorCallback {
    final TradeDetailActivity activity;

    TradeDetailErrorListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        LoadingDialogUtils.dismissLoading(activity);
        BaseRequest.showToastForCode(activity, i, s);
    }
}
