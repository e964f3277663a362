package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

/**
 * 建线路的临时群失败
 */
class GroupErrorListener implements BaseRequest.ErrorCallback {

    final DriverOrderListItemHeadView headView;

    GroupErrorListener(DriverOrderListItemHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) headView.getContext());
        if (!BaseRequest.showToastForCode(headView.getContext(), code, msg)) {
            ToastUtil.show(headView.getContext(), msg);
        }
    }
}
