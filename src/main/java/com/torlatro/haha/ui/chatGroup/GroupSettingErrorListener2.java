package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class GroupSettingErrorListener2 implements BaseRequest.ErrorCallback {

    final GroupSettingActivity activity;
    
    GroupSettingErrorListener2(GroupSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        activity.handleError(code, msg);
    }
}
