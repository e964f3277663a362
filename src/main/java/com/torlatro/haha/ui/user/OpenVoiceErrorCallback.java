/*
 * Error callback for the voice setting: it hides loading, passes the error to handleError, then
 * sets open_voice back to the opposite of the requested state.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class OpenVoiceErrorCallback implements BaseRequest.ErrorCallback {

    OpenVoiceErrorCallback(PersonalizedSettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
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
