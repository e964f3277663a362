package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;

/**
 * 取黑名单失败
 */
class BlackNameErrorListener implements BaseRequest.ErrorCallback {

    final BlackListActivity.BlackNameFragment fragment;

    BlackNameErrorListener(BlackListActivity.BlackNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.hideLoading();
        fragment.handleError(code, msg);
    }
}
