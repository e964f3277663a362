/*
 * Request error callback for the edit-profile screen that first hides the loading indicator, then
 * passes the code and description to the activity's handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class EditUserInfoErrorListener implements BaseRequest.ErrorCallback {
    final EditUserInfoActivity activity;

    EditUserInfoErrorListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        activity.hideLoading();
        activity.handleError(code, desc);
    }
}
