/*
 * Error callback that drops the numeric code and passes only the error text to the activity's
 * onError.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;

class SystemMsgErrorCallback
    implements BaseRequest.ErrorCallback {

    SystemMsgErrorCallback(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, final String error) {
        activity.onError(error);
    }

    final SystemMsgActivity activity;
}
