/*
 * Forwards a failed my-groups request to the list adapter's onLoadError, with its code and
 * message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class MyChatGroupErrorListener implements BaseRequest.ErrorCallback {

    final MyChatGroupActivity.ChatGroupListAdapter callback;
    
    MyChatGroupErrorListener(MyChatGroupActivity.ChatGroupListAdapter callback) {
        this.callback = callback;
    }
    
    @Override
    public void onError(int code, String msg) {
        callback.onLoadError(code, msg);
    }
}
