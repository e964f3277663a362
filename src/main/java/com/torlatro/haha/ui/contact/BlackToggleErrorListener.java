package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;

/**
 * 加入/移出黑名单的请求失败：提示并把开关拨回去
 */
class BlackToggleErrorListener implements BaseRequest.ErrorCallback {

    final UserInfoSettingActivity activity;
    final boolean isChecked;

    BlackToggleErrorListener(UserInfoSettingActivity activity, boolean isChecked) {
        this.activity = activity;
        this.isChecked = isChecked;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
        activity.add_in_black_list.setChecked(!isChecked);
    }
}
