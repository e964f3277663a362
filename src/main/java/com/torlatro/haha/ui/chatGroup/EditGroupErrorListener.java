/*
 * Hides the loading dialog after a failed edit request and lets showToastForCode report the error;
 * its return value is ignored, so nothing else is shown.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class EditGroupErrorListener implements BaseRequest.ErrorCallback {

  final EditChatGroupActivity activity;

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        BaseRequest.showToastForCode(activity, code, msg);
        
    }

    EditGroupErrorListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
