package com.torlatro.haha.ui.hahacode;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;

class InviteErrorListener2 implements BaseRequest.ErrorCallback {
    final HahaCodeInviteNewUsersActivity activity;

    InviteErrorListener2(HahaCodeInviteNewUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String info) {

        if (BaseRequest
                .showToastForCode(activity.getApplicationContext(), code, info)) {
            ToastUtil.show(activity.getApplicationContext(), "邀请失败!");
        }
    }

}
