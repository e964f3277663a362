package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.ApiClient;

class HotChatGroupErrorListener implements ApiClient.ErrorCallback {

    final HotChatGroupListFragment.HotChatGroupAdapter callback;
    
    HotChatGroupErrorListener(HotChatGroupListFragment.HotChatGroupAdapter callback) {
        this.callback = callback;
    }
    
    @Override
    public void onError(int code, String msg) {
        callback.onLoadError(code, msg);
    }

}
