/*
 * Error path of the invite request. The code and message go to BaseRequest.showToastForCode, and
 * only when that call returns true is an extra fixed invite-failed toast shown.
 */
package com.torlatro.haha.ui.hahacode;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;

class SendInviteErrorListener implements BaseRequest.ErrorCallback {
    final HahaCodeInviteNewUsersActivity activity;

    SendInviteErrorListener(HahaCodeInviteNewUsersActivity activity) {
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
