/*
 * Error callback of the hot tag request on the search preparation screen. It passes the code and
 * message to the activity's handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class PrepareSearchChatGroupErrorListener implements BaseRequest.ErrorCallback {

    final PrepareSearchChatGroupActivity activity;
    
    PrepareSearchChatGroupErrorListener(PrepareSearchChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(int code, String msg) {
        activity.handleError(code, msg);
    }
}
