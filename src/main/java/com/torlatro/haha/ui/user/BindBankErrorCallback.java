/*
 * Error callback for the bank-binding setting: it hides the loading indicator, sets bind_bank back
 * to the opposite of the requested state, then passes the error to the activity's handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class BindBankErrorCallback implements BaseRequest.ErrorCallback {

    BindBankErrorCallback(PersonalizedSettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.hideLoading();
        activity.bind_bank.setChecked(!enabled);
        activity.handleError(errorCode, msg);
    }

    final PersonalizedSettingActivity activity;
    final boolean enabled;
}
