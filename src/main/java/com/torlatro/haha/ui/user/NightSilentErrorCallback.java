/*
 * Error callback for the night-silent setting: it hides loading, sets night_not_notify back to the
 * opposite of the requested state, then passes the error code and message to handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class NightSilentErrorCallback implements BaseRequest.ErrorCallback {

    NightSilentErrorCallback(PersonalizedSettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.hideLoading();
        activity.night_not_notify.setChecked(!enabled);
        activity.handleError(errorCode, msg);
    }

    final PersonalizedSettingActivity activity;
    final boolean enabled;
}
