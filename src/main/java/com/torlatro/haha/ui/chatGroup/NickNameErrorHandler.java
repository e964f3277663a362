/*
 * Error callback for saving a group nickname: it dismisses the loading indicator, then passes the
 * code and message to the activity's handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class NickNameErrorHandler implements BaseRequest.ErrorCallback {
    final EditeGroupNickNameActivity activity;
    
    NickNameErrorHandler(EditeGroupNickNameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(int code, String message) {
        // Dismissing comes first, so the indicator is gone before handleError runs.
        LoadingDialogUtils.dismissLoading(activity);
        activity.handleError(code, message);
    }

}
