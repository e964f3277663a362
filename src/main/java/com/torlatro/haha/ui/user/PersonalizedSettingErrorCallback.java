/*
 * General error callback for the settings screen. It only hides the loading indicator and passes
 * the error code and message to the activity's handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class PersonalizedSettingErrorCallback implements BaseRequest.ErrorCallback {

    final PersonalizedSettingActivity activity;

    PersonalizedSettingErrorCallback(PersonalizedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.hideLoading();
        activity.handleError(errorCode, msg);
    }

}
