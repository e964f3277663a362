/*
 * Error callback for the open-mobile setting: it hides loading, passes the error to handleError,
 * then sets open_mobile back to the opposite of the requested state.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class OpenMobileErrorCallback implements BaseRequest.ErrorCallback {

    OpenMobileErrorCallback(PersonalizedSettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.hideLoading();
        activity.handleError(errorCode, msg);
        activity.open_mobile.setChecked(!enabled);
    }

    final PersonalizedSettingActivity activity;
    final boolean enabled;
}
