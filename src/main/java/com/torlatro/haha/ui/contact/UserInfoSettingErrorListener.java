package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;

/**
 * 删除联系人的请求失败
 */
class UserInfoSettingErrorListener implements BaseRequest.ErrorCallback {

    final UserInfoSettingActivity activity;

    UserInfoSettingErrorListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
