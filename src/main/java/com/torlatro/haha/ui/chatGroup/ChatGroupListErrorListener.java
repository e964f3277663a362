/*
 * Error callback for a chat group list request that passes the error code and message unchanged to
 * the loader's handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class ChatGroupListErrorListener implements BaseRequest.ErrorCallback {
    final ChatGroupListFragment.ChatGroupListLoader listener;
    ChatGroupListErrorListener(ChatGroupListFragment.ChatGroupListLoader listener) {
        this.listener = listener;
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        listener.handleError(errorCode, errorMsg);
    }
}
