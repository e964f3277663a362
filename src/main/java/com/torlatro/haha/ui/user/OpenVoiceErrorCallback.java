package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class OpenVoiceErrorCallback implements BaseRequest.ErrorCallback {

    OpenVoiceErrorCallback(PersonalizedSettingActivity personalizedsettingactivity, boolean flag) {
        activity = personalizedsettingactivity;
        enabled = flag;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.hideLoading();
        activity.handleError(errorCode, msg);
        activity.open_voice.setChecked(!enabled);
    }

    final PersonalizedSettingActivity activity;
    final boolean enabled;
}
