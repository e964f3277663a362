/*
 * Forwards a failed hot group list request to the adapter's onLoadError, with its code and message
 * unchanged.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class HotChatGroupErrorListener implements BaseRequest.ErrorCallback {

    final HotChatGroupListFragment.HotChatGroupAdapter callback;
    
    HotChatGroupErrorListener(HotChatGroupListFragment.HotChatGroupAdapter callback) {
        this.callback = callback;
    }
    
    @Override
    public void onError(int code, String msg) {
        callback.onLoadError(code, msg);
    }

}
