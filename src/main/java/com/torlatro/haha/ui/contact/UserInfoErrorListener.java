package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;

/**
 * Error callback for the profile request that forwards the status code and message to handleError
 * without hiding any loading indicator.
 */
class UserInfoErrorListener implements BaseRequest.ErrorCallback {
    final UserInfoActivity activity;

    UserInfoErrorListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String msg) {
        activity.handleError(statusCode, msg);
    }

}
