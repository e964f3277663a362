/*
 * Handles a failed quote cancellation by closing the loading dialog opened by
 * CancelQuoteClickListener and reporting the error. It then asks the owner to dismiss the route,
 * exactly as the success path does.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class CancelQuoteErrorListener implements BaseRequest.ErrorCallback {

    final CancelQuoteClickListener owner;

    CancelQuoteErrorListener(CancelQuoteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errno, String errstr) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) owner.owner.getContext());
        // The raw server text is shown only when showToastForCode did not already handle this
        // error code.
        if (!BaseRequest.showToastForCode(owner.owner.getContext(), errno, errstr)) {
            ToastUtil.show(owner.owner.getContext(), errstr);
        }
        owner.owner.notifyDismissRoute();
    }
}
