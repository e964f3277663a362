package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.ApiClient;

class MyChatGroupErrorListener implements ApiClient.ErrorCallback {

    final MyChatGroupActivity.ChatGroupListAdapter callback;
    
    MyChatGroupErrorListener(MyChatGroupActivity.ChatGroupListAdapter callback) {
        this.callback = callback;
    }
    
    @Override
    public void onError(int code, String msg) {
        callback.onLoadError(code, msg);
    }
}
